/*
 * Drives AppActivity under Robolectric and calls SDKMgr as the game does, then checks callback
 * codes, toasts, dialogs and views. Ad loads answer on the main looper, so a test idles that
 * looper after a show to let the reload finish. Static state the tests change, such as the
 * popularValue flag and LLWConfig.Analytics, is restored in finally blocks.
 */
package com.jalvitia.cocosxxl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.brivonex.base.SDKMgr;
import com.brivonex.commonlib.LLWApi;
import com.brivonex.commonlib.R;
import com.brivonex.config.LLWConfig;
import com.brivonex.topon.IDDefine;
import com.brivonex.topon.ToponVideo;
import com.brivonex.utils.AppUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Launches AppActivity and calls SDKMgr as the game does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final List<Integer> codes = new ArrayList<>();
    private JSONObject lastData;
    /**
     * Records every code in order; lastData keeps only the data from the latest call.
     */
    private final LLWApi.LLWCallback callback = new LLWApi.LLWCallback() {
        @Override
        public void onFinished(int code, JSONObject data) {
            codes.add(code);
            lastData = data;
        }
    };

    private AppActivity launch() {
        // setup() runs create, start and resume and idles the main looper, so the posted preloads
        // have finished by the time it returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * The layer sits in a FrameLayout root, so the native show can set a FrameLayout topMargin on
     * it.
     */
    private FrameLayout showNative(AppActivity activity) {
        FrameLayout root = new FrameLayout(activity);
        FrameLayout layer = new FrameLayout(activity);
        root.addView(layer);
        activity.setContentView(root);
        // The position JSON with y 0.5 gives a top margin of 0.7 of the screen height; for
        // example, a 1920px screen gives 1344.
        SDKMgr.getInstance().showNative(callback, layer, "{\"y\":0.5}");
        return layer;
    }

    @Test
    public void launchLoadsAdsAndShowsAgreement() {
        AppActivity activity = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Each slot was preloaded on its own, so both shows succeed in turn with code 1.
        SDKMgr.getInstance().showVideo(callback, IDDefine.VideoIDRedbag);
        SDKMgr.getInstance().showVideo(callback, IDDefine.VideoIDOther);
        assertEquals(List.of(1, 1), codes);

        FrameLayout layer = showNative(activity);
        TextView title = layer.findViewById(R.id.native_ad_title);
        // The ad is drawn through NativeAdRender2, so the title view holds the ad's title.
        assertFalse(title.getText().toString().isEmpty());
    }

    @Test
    public void agreementNeedsTickAndShowsBothTexts() throws Exception {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking OK without ticking the box only shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals("请先同意用户协议和隐私条款", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Each link opens a second dialog, with its title and body taken from the raw resources
        // infoxy and infoys.
        assertAgreementText(dialog, R.id.tv_xy, "用户服务协议", "infoxy");
        assertAgreementText(dialog, R.id.tv_ys, "用户隐私条款", "infoys");

        ((CheckBox) dialog.findViewById(R.id.cb_check)).setChecked(true);
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
        // A second launch after acceptance adds no shown dialog, so the acceptance outlasts the
        // activity.
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    private void assertAgreementText(Dialog dialog, int link, String title, String raw) throws Exception {
        dialog.findViewById(link).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) text.findViewById(R.id.user_intimity_title)).getText().toString());
        // The file path is relative to the working directory, so the test has to run from the
        // module root; the view shows CRLF line ends, so an LF file is converted before the
        // comparison.
        String expected = new String(Files.readAllBytes(Paths.get("src/main/res/raw", raw)), StandardCharsets.UTF_8);
        assertEquals(expected.replace("\n", "\r\n"),
                ((TextView) text.findViewById(R.id.user_intimity_content)).getText().toString());
    }

    @Test
    public void rewardedVideoResults() throws Exception {
        AppActivity activity = launch();
        // The first show uses the preloaded ad; the second finds no ad ready, so it only toasts
        // and adds no code.
        SDKMgr.getInstance().showVideo(callback, IDDefine.VideoIDRedbag);
        SDKMgr.getInstance().showVideo(callback, IDDefine.VideoIDRedbag);
        assertEquals("广告正在准备中", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(1), codes);

        // The SDK reports a close without a reward.
        ATAdInfo info = new ATAdInfo(0, IDDefine.VideoIDRedbag);
        // The listener methods are called directly, with no onReward between the start and the
        // close.
        ToponVideo.getInstance().onRewardedVideoAdPlayStart(info);
        ToponVideo.getInstance().onRewardedVideoAdClosed(info);
        // A close with no reward answers -1 and shows a toast.
        assertEquals(List.of(1, -1), codes);
        assertEquals("观看完整视频才能获取奖励", ShadowToast.getTextOfLatestToast());

        // The idle lets the reload finish; showVideoIndex with index 1 still adds no code, and the
        // next showVideo succeeds, so that ad was not taken.
        shadowOf(Looper.getMainLooper()).idle();
        SDKMgr.getInstance().showVideoIndex(callback, IDDefine.VideoIDRedbag, 1);
        assertEquals(2, codes.size());

        // With the flag on, a click reported before the show makes the next close carry isAdClick
        // 1.
        com.brivonex.commonlib.IDDefine.popularValue = true;
        try {
            ToponVideo.getInstance().onRewardedVideoAdPlayClicked(info);
            SDKMgr.getInstance().showVideo(callback, IDDefine.VideoIDRedbag);
            assertEquals(List.of(1, -1, 1), codes);
            assertEquals(1, lastData.getInt("isAdClick"));
        } finally {
            com.brivonex.commonlib.IDDefine.popularValue = false;
        }
    }

    @Test
    public void nativeAdShowsHidesAndCloses() {
        AppActivity activity = launch();
        FrameLayout layer = showNative(activity);
        // The layer's single child is the ad container, which holds the rendered content.
        View adView = layer.getChildAt(0);
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals(View.VISIBLE, adView.getVisibility());
        int height = AppUtils.getInstance().getScreenSize(activity, AppUtils.HEIGHT);
        assertEquals((int) (height * 0.7), ((FrameLayout.LayoutParams) layer.getLayoutParams()).topMargin);

        // Hiding makes the layer GONE but keeps the ad container as its child.
        SDKMgr.getInstance().hideNative();
        assertEquals(View.GONE, layer.getVisibility());
        assertEquals(1, layer.getChildCount());

        // Closing removes the container from the layer; after the idle, the same container holds
        // new content, so a new native ad was rendered into it.
        View content = ((FrameLayout) adView).getChildAt(0);
        adView.findViewById(R.id.native_ad_close).performClick();
        assertEquals(0, layer.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(content, ((FrameLayout) adView).getChildAt(0));
    }

    @Test
    public void deviceCalls() throws Exception {
        AppActivity activity = launch();
        // Set before doGetIdfa, which returns this device id as imei.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        SDKMgr.getInstance().doGetIdfa(callback, "");
        assertEquals(List.of(1), codes);
        // oaid is the value AppUtils got from the OAID helper during launch.
        assertEquals(AppUtils.getInstance().getOAID(), lastData.getString("oaid"));
        assertNotNull(AppUtils.getInstance().getOAID());
        assertEquals("860000000000001", lastData.getString("imei"));
        assertTrue(lastData.has("os") && lastData.has("phone"));

        SDKMgr.getInstance().doVibrateShort();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(3000, shadowOf(vibrator).getMilliseconds());

        // doClickUrl starts an ACTION_VIEW intent for the URL, which Robolectric records instead
        // of opening it.
        SDKMgr.getInstance().doClickUrl("https://example.com/game");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/game", intent.getDataString());
    }

    /** An Analytics class as LLWConfig names them. */
    public static class PermissionAnalytics {
        /**
         * Static, so the test can read what the static method received.
         */
        static int[] grantResults;

        /**
         * Public and static, so LLWReflection's getMethod and its null-receiver invoke can reach
         * it by name.
         */
        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            grantResults = results;
        }
    }

    @Test
    public void dispatchSkipsMissingCalls() {
        AppActivity activity = launch();
        // ToponSDK has no showInter, so the reflective call is logged and gives null, and the next
        // show still works.
        SDKMgr.getInstance().showInter(IDDefine.VideoIDRedbag);
        SDKMgr.getInstance().showVideo(callback, IDDefine.VideoIDRedbag);
        assertEquals(List.of(1), codes);
        // ToponSDK has no onKeyDown either, so SDKMgr returns false and the activity handles back
        // itself.
        assertFalse(SDKMgr.getInstance().onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // The Analytics list is swapped for the test class and restored in finally, because
        // LLWConfig's arrays are shared statics.
        String[] analytics = LLWConfig.Analytics;
        LLWConfig.Analytics = new String[]{PermissionAnalytics.class.getName()};
        try {
            int[] results = {PackageManager.PERMISSION_GRANTED};
            activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, results);
            // assertSame shows that the same array reaches the Analytics class, not a copy.
            assertSame(results, PermissionAnalytics.grantResults);
        } finally {
            LLWConfig.Analytics = analytics;
        }
    }
}
