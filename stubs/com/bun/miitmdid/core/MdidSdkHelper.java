// Stand-in for the MSA device-id SDK's MdidSdkHelper (com.bun.miitmdid), which is not served: the
// device's OAID comes from a setting and is handed to the listener at once, on the calling thread.
// Setting (system property): stubs.oaid, the OAID; unset or empty means the device has none
// (supplier not supported). Returns 0 when an OAID was supplied, else -1.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String oaid = System.getProperty("stubs.oaid", "");
        boolean supported = !oaid.isEmpty();
        listener.OnSupport(supported, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return supported;
            }

            @Override
            public String getOaid() {
                return oaid;
            }
        });
        return supported ? 0 : -1;
    }
}
