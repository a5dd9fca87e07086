// Stand-in for the MSA device-id SDK's IIdentifierListener (com.bun.miitmdid), which is not served.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
