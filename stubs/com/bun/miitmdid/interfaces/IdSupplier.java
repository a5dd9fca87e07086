// Stand-in for the MSA device-id SDK's IdSupplier (com.bun.miitmdid), which is not served.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOaid();
}
