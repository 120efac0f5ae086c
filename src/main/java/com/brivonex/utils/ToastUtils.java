/*
 * Shows short toasts through one shared instance; each getInstance call swaps in the caller's
 * context.
 */
package com.brivonex.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static ToastUtils _instance = null;
    private Context mContext;

    public static ToastUtils getInstance(Context context) {
        if (_instance == null) {
            _instance = new ToastUtils();
        }
        // Replaced on every call, so the instance holds the latest context, which may be an
        // activity.
        _instance.mContext = context;
        return _instance;
    }

    public void showShortToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
