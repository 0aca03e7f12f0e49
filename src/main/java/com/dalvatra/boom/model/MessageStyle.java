/*
 * A holder with getters only, so nothing in these files changes a style once it is built.
 */
package com.dalvatra.boom.model;

/**
 * How a non-zero answer is shown: messageType 0 success toast, 1 fail toast, 2 nothing, other
 * values a prompt dialog with messageTitle, buttonName and the page to open.
 */
public class MessageStyle {

    /**
     * A primitive int, so a missing value reads 0.
     */
    private int messageType;

    private String messageTitle;

    private String buttonName;

    private String page;

    public int getMessageType() {
        return messageType;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getPage() {
        return page;
    }
}
