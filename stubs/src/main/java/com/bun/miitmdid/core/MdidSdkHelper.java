package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

/**
 * Stand-in for the MSA OAID SDK (the phone's advertising identifiers): it answers at once with
 * identifiers made once per run.
 */
public class MdidSdkHelper {
    private static final String OAID = UUID.randomUUID().toString();
    private static final String VAID = UUID.randomUUID().toString();
    private static final String AAID = UUID.randomUUID().toString();

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        // Always reports support and returns 0 here, whereas the MSA SDK reports unsupported
        // devices with error codes.
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return OAID;
            }

            @Override
            public String getVAID() {
                return VAID;
            }

            @Override
            public String getAAID() {
                return AAID;
            }
        });
        return 0;
    }
}
