/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid): the vendor SDK is not
 * served by any registry.
 */
package com.bun.miitmdid.interfaces;

/** The identifiers handed to {@link IIdentifierListener#OnSupport}. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
