/*
 * Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): the vendor SDK is not
 * served by any registry.
 */
package com.chuanglan.shanyan_sdk.listener;

/** Receives the answer of {@code OneKeyLoginManager.loginAuth}: code 1000 and {"token": ...} on success. */
public interface LoginAuthListener {
    void getLoginTokenStatus(int code, String result);
}
