/*
 * In onCreate, SDKMgr.init runs before SDKMgr.onCreate, and the OAID lookup and the agreement
 * dialog come last. Every other callback calls super first and then SDKMgr.
 */
package com.jalvitia.cocosxxl;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brivonex.base.SDKMgr;
import com.brivonex.utils.AppUtils;

/**
 * The game's activity: forwards its lifecycle to SDKMgr.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKMgr.getInstance().init(this);
        SDKMgr.getInstance().onCreate(this);
        // Starts the OAID lookup whose result doGetIdfa later returns as oaid.
        AppUtils.getInstance().initOAID(this);
        // Once the user accepts, later launches show no dialog, as AppActivityTest checks.
        SDKMgr.getInstance().alertUserAgreement(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKMgr.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKMgr.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKMgr.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKMgr.getInstance().onDestroy(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // SDKMgr sees each key first; true consumes the event and skips the default handling, such
        // as back finishing the activity.
        if (SDKMgr.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKMgr.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
