/*
 * Device and app helpers kept in a lazily created singleton. They cover device identifiers, screen
 * metrics and dp/px conversion, a public-IP lookup, asset and raw-resource text, reflective getter
 * calls, a blocking HTTP download, and a user agreement dialog that is shown until it is accepted.
 * The OAID and the IP are filled in by asynchronous callbacks and read through getters, so both
 * stay null until those callbacks succeed. alertUserAgreement stores the activity in the static
 * mActivity, which readxy and the nested dialogs read. isUser, set by the dialog's links, picks
 * which raw text readxy loads.
 */
package com.brivonex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.brivonex.commonlib.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AppUtils {

    private static AppUtils _instance = null;
    CheckBox checkBox;
    TextView user_intimity;
    TextView tv_xy;
    TextView tv_ys;
    TextView user_title;
    public static Activity mActivity;
    Button ok;
    Button cancel;
    /**
     * true selects the user agreement text (R.raw.infoxy) and false selects the privacy text
     * (R.raw.infoys). Each link click sets it just before readxy runs.
     */
    private boolean isUser = true;

    public static AppUtils getInstance() {
        if (_instance == null) {
            _instance = new AppUtils();
        }
        return _instance;
    }

    private String mAndroidId;

    /**
     * Cached after the first lookup. A null result is not cached, so the next call queries again.
     */
    public String getAndroidId(Context context) {
        if (mAndroidId == null) {
            mAndroidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return mAndroidId;
    }

    /**
     * A non-empty response is parsed as JSON and the string under adType is returned. Invalid JSON
     * or a missing key gives "", not the default. Only an empty response returns defaultAdId.
     * Example: '{"video":"a1"}' with adType "video" gives "a1", and with "banner" gives "".
     */
    public String getAdId(String responseDataString, String adType, String defaultAdId) {
        String adJsonString = "";
        if (!responseDataString.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(responseDataString);
                adJsonString = jsonObject.getString(adType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return adJsonString;
        }
        return defaultAdId;
    }


    /**
     * Blocking GET, so it must run off the main thread, where Android rejects network calls. Only
     * the connect timeout is set (4 s). The whole body is buffered in memory in 2 KB reads.
     * HttpURLConnection raises error statuses as an IOException from getInputStream.
     */
    public byte[] getFile(String urls) throws IOException {


        URL url = new URL(urls);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(4 * 1000);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream inputStream = conn.getInputStream()) {
            byte[] buffer = new byte[1024 * 2];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } finally {
            conn.disconnect();
        }

        return bos.toByteArray();
    }

    /**
     * Builds a JavaBean getter name and calls it reflectively: "name" becomes getName(). getMethod
     * finds public methods only. Any failure, such as an empty name or a missing getter, is logged
     * and returns null.
     */
    public Object getFieldValueByName(String fieldName, Object o) {
        try {
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);
            Method method = o.getClass().getMethod(getter);
            return method.invoke(o);
        } catch (Exception e) {
            Log.e("ricardo", String.valueOf(e.getMessage()));
            return null;
        }

    }

    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;

    /**
     * Sizes are in pixels from the default display's metrics. A type other than WIDTH or HEIGHT is
     * logged and gives 0.
     */
    public int getScreenSize(Activity activity, int type) {
        DisplayMetrics dm = new DisplayMetrics();
        //获取手机相关属性存到dm中
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        if (type == WIDTH) {
            return screenWidth;
        } else if (type == HEIGHT) {
            return screenHeight;
        } else {
            Log.e("ricardo", "type数值不符合!");
        }
        return 0;
    }

    public int Dp2Px(int i, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest. Example: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) ((i * density) + 0.5f);
    }

    public int Px2Dp(int i, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 100 px at density 2.75 gives 36.36 + 0.5, which truncates to 36 dp.
        return (int) ((i / density) + 0.5f);
    }

    /**
     * Returns "undefined" only if an exception is thrown before imei is assigned, for example a
     * SecurityException without phone permission. An empty device ID falls back to the Android ID.
     * An exception thrown after the assignment still returns the assigned value.
     */
    public String getImei(Activity activity) {

        String imei = "undefined";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyManager.getClass().getMethod("getDeviceId", int.class);
            imei = telephonyManager.getDeviceId();
            if (TextUtils.isEmpty(imei)) {
                imei = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            Log.d("ricardo", "imei:" + imei);
            method.invoke(telephonyManager, 1);
            method.invoke(telephonyManager, 2);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return imei;
    }

    private String mOaid;

    /**
     * The OAID arrives later in OnSupport. Until a non-null supplier is delivered, getOAID returns
     * null. Exceptions thrown by InitSdk itself are only logged.
     */
    public void initOAID(Activity activity) {
        try {
            MdidSdkHelper.InitSdk(activity, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier supplier) {
                    if (supplier == null) {
                        return;
                    }
                    String oaid = supplier.getOAID();
                    String vaid = supplier.getVAID();
                    String aaid = supplier.getAAID();
                    mOaid = oaid;
                    Log.d("ricardo", "apputils adidsupport " +
                            "support: " + (isSupport ? "true" : "false") + "\n" +
                            "OAID: " + oaid + "\n" +
                            "VAID: " + vaid + "\n" +
                            "AAID: " + aaid + "\n"
                    );
                    Log.d("ricardo", "OnSupport: " + oaid + supplier);
                }
            });
        } catch (Exception e) {
            Log.d("ricardo", String.format("oaid error: %s", e.getMessage()));
        }

    }

    public String getOAID() {
        return mOaid;
    }

    /**
     * Returns the whole asset as UTF-8 text. It returns null when the file cannot be opened or is
     * empty.
     */
    public String getOriginalFundData(final Context context, final String fileName) {
        String jsonString = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            jsonString = convertStreamToString(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    private String convertStreamToString(InputStream is) {
        String res = null;

        try {
            // The "\\A" delimiter matches only the start of input, so next() returns the whole
            // stream as one token. An empty stream makes hasNext false and leaves res null.
            Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            if (scanner.hasNext()) {
                res = scanner.next();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }


    /**
     * volatile because OkHttp writes it on its callback thread while getIp reads it from other
     * threads.
     */
    private volatile String mIp;

    /**
     * The address that initIp asks; a run here points it at a server on this machine.
     */
    public static String ipUrl = "http://pv.sohu.com/cityjson?ie=utf-8";

    /**
     * Asynchronous. A network failure is ignored and mIp keeps its previous value, null at first.
     */
    public void initIp() {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(ipUrl)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it.
                String responseStr = response.body().string();
                try {
                    if (responseStr.contains("var returnCitySN =")) {
                        // Assumes the body starts with the 19-character prefix "var returnCitySN =
                        // ", and skips it so parsing starts at the JSON object. optString gives ""
                        // when "cip" is absent.
                        String json = responseStr.substring(19);
                        JSONObject object = new JSONObject(json);
                        String cip = object.optString("cip");
                        Log.d("ricardo", "cip: " + cip);
                        mIp = cip;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public String getIp() {
        return mIp;
    }

    /**
     * 获取系统版本
     *
     * @return 系统版本
     */
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Returns at once after the agreement has been accepted. The acceptance flag is stored under
     * "userAgreementResult" in a private preferences file of the same name. The activity goes into
     * static mActivity for readxy.
     */
    public void alertUserAgreement(Activity activity) {
        mActivity = activity;

        final SharedPreferences sp = activity.getSharedPreferences("userAgreementResult", Activity.MODE_PRIVATE);
        if (sp.getBoolean("userAgreementResult", false)) {
            return;
        } else {
            final Dialog dialog = new Dialog(mActivity);

            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_agreement, null);
            checkBox = view.findViewById(R.id.cb_check);
            tv_xy = view.findViewById(R.id.tv_xy);
            tv_ys = view.findViewById(R.id.tv_ys);
            ok = view.findViewById(R.id.ok_btn);
            cancel = view.findViewById(R.id.cancel_btn);
            tv_xy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isUser must be set before readxy runs, because readxy picks its resource
                    // from it.
                    isUser = true;
                    Dialog dialog = new Dialog(mActivity);
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_user_intimity, null);
                    user_title = view.findViewById(R.id.user_intimity_title);
                    user_title.setText("用户服务协议");
                    user_intimity = view.findViewById(R.id.user_intimity_content);
                    user_intimity.setText(readxy());
                    dialog.setContentView(view);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });
            tv_ys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isUser = false;
                    Dialog dialog = new Dialog(mActivity);
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_user_intimity, null);
                    user_title = view.findViewById(R.id.user_intimity_title);
                    user_title.setText("用户隐私条款");
                    user_intimity = view.findViewById(R.id.user_intimity_content);
                    user_intimity.setText(readxy());
                    dialog.setCancelable(true);
                    dialog.setContentView(view);
                    dialog.show();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acceptance needs the checkbox. Without it, a toast asks the user to agree
                    // first and the dialog stays open.
                    if (checkBox.isChecked()) {
                        SharedPreferences.Editor editor = sp.edit();

                        editor.putBoolean("userAgreementResult", true);

                        // apply() writes asynchronously, while the in-memory preferences see the
                        // flag at once.
                        editor.apply();
                        dialog.dismiss();
                    } else {
                        ToastUtils.getInstance(mActivity).showShortToast("请先同意用户协议和隐私条款");
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Declining ends the app process, so the app never runs past this dialog
                    // without acceptance.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            // Not cancelable, so back or outside taps cannot close the dialog without a choice.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();

        }
    }

    /**
     * Reads the raw text chosen by isUser through mActivity, so alertUserAgreement must have set
     * the activity. Every line, including the last, is followed by "\r\n". A read error returns
     * "".
     */
    public String readxy() {
        StringBuilder sb = new StringBuilder();

        if (isUser) {
            InputStream input = null;
            BufferedReader br = null;
            try {
                input = mActivity.getResources().openRawResource(R.raw.infoxy);
                br = new BufferedReader(new InputStreamReader(input, "UTF-8"));
                String temp;
                while ((temp = br.readLine()) != null) {
                    sb.append(temp);
                    sb.append("\r\n");
                }
                br.close();
                String str = sb.toString();
                Log.i("str", str);
                return str;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            InputStream input = null;
            BufferedReader br = null;
            try {
                input = mActivity.getResources().openRawResource(R.raw.infoys);
                br = new BufferedReader(new InputStreamReader(input, "UTF-8"));
                String temp;
                while ((temp = br.readLine()) != null) {
                    sb.append(temp);
                    sb.append("\r\n");
                }
                br.close();
                String str = sb.toString();
                Log.i("str", str);
                return str;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }


    }
}
