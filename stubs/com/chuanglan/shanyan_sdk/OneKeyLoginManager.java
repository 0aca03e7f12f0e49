/*
 * Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): the vendor SDK is not
 * served by any registry, and a sign-in service is not rebuilt, so this plain stand-in lets the
 * login and binding flows run.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * One-key login against the device's own phone number, which comes from the Java system property
 * {@value #PHONE_NUMBER_PROPERTY} (absent or empty means no SIM card). Every answer is posted to
 * the main looper.
 * <ul>
 * <li>init: 1022 once an appId is given.</li>
 * <li>getPhoneInfo: 1022 with {"innerCode","innerDesc","message","number","protocolName",
 * "protocolUrl","telecom"}, the number masked as 138****0000 and the carrier (CMCC, CUCC, CTCC)
 * told from its first three digits.</li>
 * <li>loginAuth: 1000 with {"token": TOKEN}.</li>
 * </ul>
 * Any other case answers {@value #CODE_FAILED} with a message.
 * <p>
 * TOKEN format: {@code <phone>.<nonce>}, the full 11-digit number, a dot, then 32 lower-case hex
 * digits drawn afresh for every loginAuth. A server takes the phone number back as the text
 * before the first dot.
 */
public class OneKeyLoginManager {

    public static final String PHONE_NUMBER_PROPERTY = "shanyan.phoneNumber";
    public static final int CODE_INIT_SUCCESS = 1022;
    public static final int CODE_PHONE_INFO_SUCCESS = 1022;
    public static final int CODE_LOGIN_SUCCESS = 1000;
    public static final int CODE_FAILED = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private volatile boolean initialized;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored and only an empty appId fails, whereas the ShanYan SDK needs the
     * context to reach the device.
     */
    public void init(Context context, final String appId, final InitListener listener) {
        initialized = !TextUtils.isEmpty(appId);
        final boolean success = initialized;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.getInitStatus(CODE_INIT_SUCCESS, "init success, appId " + appId);
                } else {
                    listener.getInitStatus(CODE_FAILED, "appId is empty");
                }
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        // The number comes from the system property, not from the carrier over mobile data as in
        // the ShanYan SDK, so no network is needed.
        final String phone = System.getProperty(PHONE_NUMBER_PROPERTY);
        final String error = checkPhone(phone);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.getPhoneInfoStatus(CODE_FAILED, error);
                    return;
                }
                String telecom = telecomOf(phone);
                JSONObject json = new JSONObject();
                try {
                    json.put("innerCode", 0);
                    json.put("innerDesc", "success");
                    json.put("message", "获取成功");
                    json.put("number", phone.substring(0, 3) + "****" + phone.substring(7));
                    json.put("protocolName", protocolNameOf(telecom));
                    json.put("protocolUrl", protocolUrlOf(telecom));
                    json.put("telecom", telecom);
                } catch (JSONException e) {
                    listener.getPhoneInfoStatus(CODE_FAILED, e.toString());
                    return;
                }
                listener.getPhoneInfoStatus(CODE_PHONE_INFO_SUCCESS, json.toString());
            }
        });
    }

    public void loginAuth(final LoginAuthListener listener) {
        final String phone = System.getProperty(PHONE_NUMBER_PROPERTY);
        final String error = checkPhone(phone);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.getLoginTokenStatus(CODE_FAILED, error);
                    return;
                }
                // The ShanYan SDK's token is opaque, and only its service turns it into a number;
                // here the number is plainly its prefix.
                String token = phone + "." + UUID.randomUUID().toString().replace("-", "");
                JSONObject json = new JSONObject();
                try {
                    json.put("token", token);
                } catch (JSONException e) {
                    listener.getLoginTokenStatus(CODE_FAILED, e.toString());
                    return;
                }
                listener.getLoginTokenStatus(CODE_LOGIN_SUCCESS, json.toString());
            }
        });
    }

    /**
     * @return why the number cannot be used, or null when it can
     */
    private String checkPhone(String phone) {
        if (!initialized) {
            return "sdk not initialized";
        }
        if (TextUtils.isEmpty(phone)) {
            return "no SIM card";
        }
        if (!phone.matches("1\\d{10}") || telecomOf(phone) == null) {
            return "unsupported carrier for " + phone;
        }
        return null;
    }

    /**
     * Carrier of a mainland mobile number from its first three digits, or null when none serves it.
     */
    private static String telecomOf(String phone) {
        String prefix = phone.substring(0, 3);
        if ("134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198"
                .contains(prefix)) {
            return "CMCC";
        }
        if ("130 131 132 145 155 156 166 171 175 176 185 186 196".contains(prefix)) {
            return "CUCC";
        }
        if ("133 149 153 173 177 180 181 189 190 191 193 199".contains(prefix)) {
            return "CTCC";
        }
        return null;
    }

    private static String protocolNameOf(String telecom) {
        switch (telecom) {
            case "CMCC":
                return "中国移动认证服务条款";
            case "CUCC":
                return "中国联通认证服务协议";
            default:
                return "天翼账号服务与隐私协议";
        }
    }

    private static String protocolUrlOf(String telecom) {
        switch (telecom) {
            case "CMCC":
                return "https://wap.cmpassport.com/resources/html/contract.html";
            case "CUCC":
                return "https://ms.zzx9.cn/html/oauth/protocol2.html";
            default:
                return "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
        }
    }
}
