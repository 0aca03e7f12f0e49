/*
 * Stand-in for android.viewbinding.ViewBinding, the interface that the data binding runtime's
 * ViewDataBinding implements; no registry serves the artifact that holds it.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
