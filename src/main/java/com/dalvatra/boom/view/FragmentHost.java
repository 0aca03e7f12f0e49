package com.dalvatra.boom.view;

import android.support.v4.app.Fragment;

/**
 * A ViewHost that is also backed by a support Fragment.
 */
public interface FragmentHost extends ViewHost {

    Fragment getFragment();
    
}
