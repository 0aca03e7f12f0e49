/*
 * Part of BoomServerStandIn, the plain in-memory stand-in for the SDK's account, payment and
 * feedback server, which can't be had.
 */
package com.dalvatra.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One answer in the envelope the SDK parses (model.CommonRes):
 * {"code":0,"message":"...","result":...,"messageStyle":null}. A failure carries no result and a
 * messageStyle of type 1, so the SDK shows its message as a fail toast; a prompt carries a dialog
 * messageStyle (type 3 confirm, 4 title and confirm, 5 title, confirm and cancel) whose click the
 * SDK matches by the code.
 */
final class Answer {

    final int code;
    final String message;
    final Object result;
    final Map<String, Object> messageStyle;

    private Answer(int code, String message, Object result, Map<String, Object> messageStyle) {
        this.code = code;
        this.message = message;
        this.result = result;
        this.messageStyle = messageStyle;
    }

    static Answer ok(Object result) {
        return ok(result, "成功");
    }

    static Answer ok(Object result, String message) {
        return new Answer(0, message, result, null);
    }

    static Answer fail(int code, String message) {
        return new Answer(code, message, null, style(1, null, null));
    }

    static Answer prompt(int code, String message, Object result, int type, String title, String button) {
        return new Answer(code, message, result, style(type, title, button));
    }

    private static Map<String, Object> style(int type, String title, String button) {
        Map<String, Object> style = new LinkedHashMap<>();
        style.put("messageType", type);
        style.put("messageTitle", title);
        style.put("buttonName", button);
        style.put("page", null);
        return style;
    }

    /** Error codes of this stand-in (the 400xx anti-addiction codes are the SDK's own). */
    static final int BAD_PARAMETER = 10001;
    static final int NOT_LOGGED_IN = 10002;
    static final int BAD_PHONE = 20001;
    static final int WRONG_CODE = 20002;
    static final int CODE_EXPIRED = 20003;
    static final int BAD_ONE_KEY_TOKEN = 20004;
    static final int PHONE_TAKEN = 20005;
    static final int PHONE_ALREADY_BOUND = 20006;
    static final int GUEST_ID_UNUSABLE = 20007;
    static final int BAD_ID_NUMBER = 21001;
    static final int EMPTY_NAME = 21002;
    static final int ALREADY_VERIFIED = 21003;
    static final int NO_SUCH_GOODS = 22001;
    static final int CHANNEL_UNSUPPORTED = 22002;
    static final int BAD_AMOUNT = 22003;
    static final int NO_SUCH_ORDER = 22004;
    static final int ORDER_PAID = 22005;
    static final int NO_SUCH_FEEDBACK = 23001;
    static final int EMPTY_FEEDBACK = 23002;

    static Answer badParameter(String name) {
        return fail(BAD_PARAMETER, "参数错误：" + name);
    }

    static Answer notLoggedIn() {
        return fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
    }
}
