package com.dalvatra.boom.view;

import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 该接口提供持有View的对象获得View相关方法的统一封装
 */
public interface ViewHost {

    View getRootView();

    View findView(@IdRes int id);

    /**
     * Implementations must return an AppCompatActivity, or null if they have none.
     */
    AppCompatActivity getActivity();
}
