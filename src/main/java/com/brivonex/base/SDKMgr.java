/*
 * Dispatches app and activity lifecycle events, and ad, account, analytics and market requests, by
 * method name to groups of class names listed in LLWConfig. Each class in a group is invoked
 * through LLWReflection, in array order. Lifecycle calls reach several groups at once by
 * concatenating their arrays, while feature calls target only the group that holds that feature.
 * One shared instance keeps the Activity captured in onCreate. doClickUrl, doVibrateShort and
 * doGetIdfa use that Activity directly, so onCreate must run before them.
 */
package com.brivonex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brivonex.commonlib.LLWApi;
import com.brivonex.config.LLWConfig;
import com.brivonex.utils.AppUtils;
import com.brivonex.utils.LLWReflection;
import com.brivonex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKMgr {

    /**
     * Created lazily by getInstance on first call; the public constructor also allows separate
     * instances that do not share mActivity.
     */
    private static SDKMgr _instance = null;
    /**
     * Set only at the end of onCreate, and null until then.
     */
    private Activity mActivity;
    /**
     * Holds the string form of each account class's result from the latest onKeyDown call;
     * replaced with a fresh list on every call.
     */
    List<String> boolList = null;
    private String TAG="sdkmgr";

    public static SDKMgr getInstance() {
        if (_instance == null) {
            _instance = new SDKMgr();
        }
        return _instance;
    }

    public SDKMgr() {

    }


    /**
     * Runs init on the Ads, Accounts, Analytics and Others classes in that order; Markets are left
     * out here and get their init through initMarketSDK instead.
     */
    public void init(Context context) {

        String[] runClass = Utils.getInstance().concatAll(LLWConfig.Ads,LLWConfig.Accounts,LLWConfig.Analytics,LLWConfig.Others);

        for (int i = 0; i <runClass.length;i++){

            String str = runClass[i];

            // Names the method to run on each class together with its single Context parameter
            // type and argument.
            LLWReflection.invoke(str, "init",new Class[]{Context.class},new Object[]{context});

        }

    }


    public void appOnCreate(Application application) {


        // Unlike init, this list also appends the Markets group, so market classes receive
        // appOnCreate too; the same five-group order is used by every activity lifecycle method
        // below.
        String[] runClass = Utils.getInstance().concatAll(LLWConfig.Ads,LLWConfig.Accounts,LLWConfig.Analytics,LLWConfig.Others,LLWConfig.Markets);

        for (int i = 0; i <runClass.length;i++){
            String str = runClass[i];

            LLWReflection.invoke(str, "appOnCreate",new Class[]{Application.class},new Object[]{application});
        }

    }


    public void onCreate(Activity activity) {

        String[] runClass = Utils.getInstance().concatAll(LLWConfig.Ads,LLWConfig.Accounts,LLWConfig.Analytics,LLWConfig.Others,LLWConfig.Markets);

        for (int i = 0; i <runClass.length;i++){

            String str = runClass[i];

            LLWReflection.invoke(str, "onCreate",new Class[]{Activity.class},new Object[]{activity});

        }

        // Stored after the dispatch loop, so the classes called above get the new Activity only
        // through their argument, not through this field.
        mActivity = activity;
    }

    public void onStart(Activity activity) {

        String[] runClass = Utils.getInstance().concatAll(LLWConfig.Ads,LLWConfig.Accounts,LLWConfig.Analytics,LLWConfig.Others,LLWConfig.Markets);

        for (int i = 0; i <runClass.length;i++){

            String str = runClass[i];

            LLWReflection.invoke(str, "onStart",new Class[]{Activity.class},new Object[]{activity});

        }
    }

    public void onResume(Activity activity) {

        String[] runClass = Utils.getInstance().concatAll(LLWConfig.Ads,LLWConfig.Accounts,LLWConfig.Analytics,LLWConfig.Others,LLWConfig.Markets);

        for (int i = 0; i <runClass.length;i++){

            String str = runClass[i];

            LLWReflection.invoke(str, "onResume",new Class[]{Activity.class},new Object[]{activity});

        }
    }

    public void onPause(Activity activity) {

        String[] runClass = Utils.getInstance().concatAll(LLWConfig.Ads,LLWConfig.Accounts,LLWConfig.Analytics,LLWConfig.Others,LLWConfig.Markets);

        for (int i = 0; i <runClass.length;i++){

            String str = runClass[i];

            LLWReflection.invoke(str, "onPause",new Class[]{Activity.class},new Object[]{activity});

        }
    }

    public void onDestroy(Activity activity) {

        String[] runClass = Utils.getInstance().concatAll(LLWConfig.Ads,LLWConfig.Accounts,LLWConfig.Analytics,LLWConfig.Others,LLWConfig.Markets);

        for (int i = 0; i <runClass.length;i++){

            String str = runClass[i];

            LLWReflection.invoke(str, "onDestroy",new Class[]{Activity.class},new Object[]{activity});

        }
    }

    public void showBanner2(LLWApi.LLWCallback callback,ViewGroup layer, String positionID) {

        // Each configured ad class receives the call in array order; no result is read, and the
        // loop does not stop after the first class.
        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "showBanner2",new Class[]{LLWApi.LLWCallback.class, ViewGroup.class, String.class},new Object[] {callback,layer,positionID});
        }

    }

    public void hideBanner2() {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "hideBanner2");
        }

    }


    public void showBanner(ViewGroup layer,String positionID) {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "showBanner",new Class[]{ViewGroup.class,String.class},new Object[] {layer,positionID});
        }
    }

    public void hideBanner() {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "hideBanner");
        }

    }

    public void showInter(String positionID) {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "showInter",new Class[]{String.class},new Object[] {positionID});
        }
    }


    public void showVideo(LLWApi.LLWCallback callback, String positionID) {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "showVideo",new Class[]{LLWApi.LLWCallback.class,String.class},new Object[]{callback,positionID});
        }
    }

    public void showVideoIndex(LLWApi.LLWCallback callback, String positionID,int index) {

        // Targets a single ad class by position instead of all of them: with two Ads entries,
        // index 1 reaches the second and index 2 does nothing.
        if (index < LLWConfig.Ads.length){
            String str = LLWConfig.Ads[index];
            LLWReflection.invoke(str, "showVideo",new Class[]{LLWApi.LLWCallback.class,String.class},new Object[]{callback,positionID});
        }
    }

    public void showSplash() {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "showSplash");
        }

    }

    public void showNative(LLWApi.LLWCallback callback, ViewGroup layer,String positionID) {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "showNative",new Class[]{LLWApi.LLWCallback.class,ViewGroup.class,String.class},new Object[]{callback,layer,positionID});
        }

    }

    public void doNativeJump() {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "doNativeJump");
        }

    }

    public void alertUserAgreement(Activity activity) {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "alertUserAgreement",new Class[]{Activity.class},new Object[]{activity});
        }
    }

    public void mOutLog() {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "mOutLog");
        }

    }

    public void doExitOPPO() {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "doExitOPPO");
        }

    }

    public void doJumpLeisureSubject() {

        for (int i =0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "doJumpLeisureSubject");
        }

    }

    /**
     * Payment, login, share and permission requests go only to the Accounts group.
     */
    public void doPay() {

        for (int i = 0; i <LLWConfig.Accounts.length;i++){

            String str = LLWConfig.Accounts[i];

            LLWReflection.invoke(str, "doPay");

        }
    }

    public void doLogin(LLWApi.LLWCallback callback) {

        for (int i = 0; i <LLWConfig.Accounts.length;i++){

            String str = LLWConfig.Accounts[i];

            LLWReflection.invoke(str, "doLogin",new Class[]{LLWApi.LLWCallback.class},new Object[]{callback});

        }
    }

    /**
     * Forwards the key event to every account SDK; true if any of them returned true.
     */
    public Boolean onKeyDown(int keyCode, KeyEvent event) {
        boolList = new ArrayList<>();
        for (int i =0; i <LLWConfig.Accounts.length;i++){

            String str = LLWConfig.Accounts[i];
           // Each account class's return value is kept by its string form.
           Object object = LLWReflection.invoke(str, "onKeyDown",new Class[]{int.class, KeyEvent.class},new Object[]{keyCode, event});


            boolList.add(object.toString());
        }
        Log.e(TAG, "onKeyDown: "+boolList );
        // The joined list, for example "[false, true]", is searched for the text true, so a single
        // true entry among any number of false ones gives true; an empty Accounts array yields
        // "[]" and false.
        if (boolList.toString().contains("true")){
            return true;
        }
        return false;
    }

    public void showFullScreen( LLWApi.LLWCallback callback,String positionID) {

        for (int i = 0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "showFullScreen",new Class[]{LLWApi.LLWCallback.class,String.class},new Object[]{callback,positionID});

        }
    }
    public void responseNative(String positionID) {
        for (int i = 0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "responseNative",new Class[]{String.class},new Object[]{positionID});

        }
    }

    public void doShare(String positionID) {
        for (int i = 0; i <LLWConfig.Accounts.length;i++){

            String str = LLWConfig.Accounts[i];

            LLWReflection.invoke(str, "doShare",new Class[]{String.class},new Object[]{positionID});

        }

    }
    public void doBindWechat(LLWApi.LLWCallback callback, String positionID) {

        for (int i = 0; i <LLWConfig.Accounts.length;i++){

            String str = LLWConfig.Accounts[i];

            // Sends the same doLogin call as doLogin, with the callback alone; positionID is not
            // passed on.
            LLWReflection.invoke(str, "doLogin",new Class[]{LLWApi.LLWCallback.class},new Object[]{callback});

        }
    }


    public void doClickUrl(String url) {
        // Opens the URL with an ACTION_VIEW intent started from the Activity saved by onCreate.
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }


    public void doReportGameEnter() {
        // Game-enter reports go only to the Markets group.
        for (int i = 0; i <LLWConfig.Markets.length;i++){

            String str = LLWConfig.Markets[i];

            LLWReflection.invoke(str, "doReportGameEnter");

        }
    }

    public void checkNetConnected() {
        // Network checks go only to the Others group.
        for (int i = 0; i <LLWConfig.Others.length;i++){

            String str = LLWConfig.Others[i];

            LLWReflection.invoke(str, "checkNetConnected");

        }
    }


    public void doVibrateShort() {

        Vibrator vib = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // The argument is a duration in milliseconds, so this vibrates for 3000 ms, which is three
        // seconds.
        vib.vibrate(3000);
    }

    public void hideNative() {
        for (int i = 0; i <LLWConfig.Ads.length;i++){

            String str = LLWConfig.Ads[i];

            LLWReflection.invoke(str, "hideNative");

        }
    }


    public void appIsInstall() {

        // Install checks and reports are sent only to the Analytics group.
        for (int i = 0; i <LLWConfig.Analytics.length;i++){

            String str = LLWConfig.Analytics[i];

            LLWReflection.invoke(str, "appIsInstall");

        }

    }

    public void doReport(String fakejson) {
        for (int i = 0; i <LLWConfig.Analytics.length;i++){

            String str = LLWConfig.Analytics[i];

            // The string is passed unchanged to each analytics class's doReport.
            LLWReflection.invoke(str, "doReport",new Class[]{String.class},new Object[]{fakejson});
        }
    }

    public void doReportWithKey(String fakejson) {
        for (int i = 0; i <LLWConfig.Analytics.length;i++){

            String str = LLWConfig.Analytics[i];

            LLWReflection.invoke(str, "doReportWithKey",new Class[]{String.class},new Object[]{fakejson});

        }
    }


    public void doGetIdfa(LLWApi.LLWCallback callback, String j) {

        // All device values are read through AppUtils, using the Activity saved by onCreate where
        // one is needed.
        String imei = AppUtils.getInstance().getImei(mActivity);
        String oaid = AppUtils.getInstance().getOAID();
        String osVersion = AppUtils.getInstance().getSystemVersion();
        // The brand followed by two spaces is put before the model only when the brand equals one
        // of the two listed strings; for any other brand, phone is just the model name.
        String phone = "HONOR".equals(AppUtils.getInstance().getDeviceBrand()) || "Meizu".equals(AppUtils.getInstance().getDeviceBrand()) ?
                AppUtils.getInstance().getDeviceBrand() + "  " + AppUtils.getInstance().getSystemModel() : AppUtils.getInstance().getSystemModel();
        JSONObject object = new JSONObject();
        try {
            // putOpt leaves out a key whose value is null, so a missing identifier is dropped from
            // the JSON rather than stored as null.
            object.putOpt("oaid", oaid);
            object.putOpt("imei", imei);
            object.putOpt("os", osVersion);
            object.putOpt("phone", phone);
            // Called with code 1 inside the try, so the callback runs only if every put succeeded.
            callback.onFinished(1, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        for (int i = 0; i <LLWConfig.Analytics.length;i++){

            String str = LLWConfig.Analytics[i];

            // Permission results go to the Analytics group, while doRequestPermission asks the
            // Accounts group.
            LLWReflection.invoke(str, "onRequestPermissionsResult",new Class[]{int.class,String[].class, int[].class},new Object[]{requestCode,permissions,grantResults});

        }
    }


    public void doRequestPermission(Activity activity) {
        for (int i = 0; i <LLWConfig.Accounts.length;i++){

            String str = LLWConfig.Accounts[i];

            LLWReflection.invoke(str, "doRequestPermission",new Class[]{Activity.class},new Object[]{activity});

        }
    }

    public void initMarketSDK(final Activity ctx) {

        for (String str:LLWConfig.Markets){
            // Initializes each market class, passing the Activity as its Context, before any
            // report is scheduled.
            LLWReflection.invoke(str, "init",new Class[]{Context.class},new Object[]{ctx});
        }

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread; 6000 ms (six seconds) later each market class
        // gets reportRegister and then reportActive, one class after another.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                for (String str:LLWConfig.Markets){
                    LLWReflection.invoke(str, "reportRegister");
                    LLWReflection.invoke(str, "reportActive");
                }
            }
        },6000);

    }
}
