/*
 * Stand-in for the data binding mapper that a Unity export build generates for its player module
 * (com.unity3d.player.DataBinderMapperImpl): Unity's player module is not served by any registry.
 * The leftover com.lanveto.ddgcbt.databinding.DataBinderMapperImpl names it as a dependency.
 */
package com.unity3d.player;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The player module has no data binding layouts or variables, so every lookup finds nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
