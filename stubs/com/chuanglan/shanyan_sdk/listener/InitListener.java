/*
 * Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): the vendor SDK is not
 * served by any registry.
 */
package com.chuanglan.shanyan_sdk.listener;

/** Receives the answer of {@code OneKeyLoginManager.init}: code 1022 on success. */
public interface InitListener {
    void getInitStatus(int code, String result);
}
