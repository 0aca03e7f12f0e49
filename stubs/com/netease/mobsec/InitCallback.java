/*
 * Stand-in for the NetEase Yidun WatchMan SDK (com.netease.mobsec): the vendor SDK is not
 * served by any registry.
 */
package com.netease.mobsec;

/** Receives the answer of {@link WatchMan#init}: code 200 on success. */
public interface InitCallback {
    void onResult(int code, String msg);
}
