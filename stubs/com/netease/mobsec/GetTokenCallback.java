/*
 * Stand-in for the NetEase Yidun WatchMan SDK (com.netease.mobsec): the vendor SDK is not
 * served by any registry.
 */
package com.netease.mobsec;

/** Receives the answer of {@link WatchMan#getToken}: code 200 and a token on success. */
public interface GetTokenCallback {
    void onResult(int code, String msg, String token);
}
