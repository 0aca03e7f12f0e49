/*
 * Carries one server answer in four mutable fields with plain getters and setters. T is the result
 * type that each response handler fixes, such as Boolean, String or ClientLoginRes.
 */
package com.dalvatra.boom.model;

/**
 * 接口返回数据: the envelope of every server answer. code 0 means success; messageStyle says how
 * the message is shown for other codes.
 */
public class CommonRes<T> {

    /**
     * A primitive int, so a value that is never set reads 0, the same as the success code.
     */
    private int code;

    private String message;

    /**
     * Null when unset. The login handlers check it together with code before storing anything.
     */
    private T result;

    private MessageStyle messageStyle;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public MessageStyle getMessageStyle() {
        return messageStyle;
    }

    public void setMessageStyle(MessageStyle messageStyle) {
        this.messageStyle = messageStyle;
    }
}
