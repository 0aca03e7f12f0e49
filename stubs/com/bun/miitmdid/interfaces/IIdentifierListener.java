/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid): the vendor SDK is not
 * served by any registry.
 */
package com.bun.miitmdid.interfaces;

/** Receives the device identifiers after {@code MdidSdkHelper.InitSdk}. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
