package com.dalvatra.boom;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void inflates2() {
        inflates();
    }

    @Test
    public void inflates() {
        long t = System.currentTimeMillis();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ContextThemeWrapper ctx = new ContextThemeWrapper(a, R.style.CustomDialog);
        ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_common_prompt, null, false);
        assertNotNull(b);
        System.out.println("SMOKE " + b.getClass() + " " + (System.currentTimeMillis() - t));
    }
}
