/*
 * Hands the Application to SDKMgr.appOnCreate at process start, before any activity is created.
 */
package com.jalvitia.cocosxxl;

import android.app.Application;

import com.brivonex.base.SDKMgr;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SDKMgr.getInstance().appOnCreate(this);
    }
}
