/*
 * Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): the vendor SDK is not
 * served by any registry.
 */
package com.chuanglan.shanyan_sdk.listener;

/** Receives the answer of {@code OneKeyLoginManager.getPhoneInfo}: code 1022 and the masked number as JSON on success. */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
