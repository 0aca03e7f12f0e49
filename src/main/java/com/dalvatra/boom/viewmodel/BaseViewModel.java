/*
 * Base ViewModel that forwards int codes to a host through a BaseHandler and drops them when no
 * handler was given.
 */
package com.dalvatra.boom.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.dalvatra.lib.util.BaseHandler;

/**
 * 所有view model的基类，持有可选的handler用于把点击等动作以消息形式发给宿主
 */
public class BaseViewModel extends ViewModel {

    /**
     * Null for models built without a handler; sendMessage then does nothing.
     */
    protected BaseHandler handler;

    public BaseViewModel() {
    }

    public BaseViewModel(BaseHandler handler) {
        this.handler = handler;
    }

    /**
     * The message carries only what; the handler delivers it on its looper's thread.
     */
    public void sendMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
