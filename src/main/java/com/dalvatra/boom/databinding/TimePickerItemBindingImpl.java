/*
 * Styles one time picker row from its selected flag. Bit 0x1 is raised by setSelected and bit 0x2
 * by invalidateAll. executeBindings acts when either is set, using mask 0x3. It picks a text color
 * and size from resources according to the flag and applies both to timeString. The flag is the
 * only input, so an item restyles as soon as setSelected runs and its pass executes.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

public class TimePickerItemBindingImpl extends TimePickerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are reached through binding tags, so no id lookup is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public TimePickerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Holds 2 slots: root at 0 and timeString at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TimePickerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Both tagged views, the root and timeString, have their tags cleared once located.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeString.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full invalidation reapplies the style from
                // the current mSelected.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id, including BR.checked, returns false.
        if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // 0x1 makes the next pass recompute color and size from the new value.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding, then schedules a pass that restyles timeString.
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a flag raised by a concurrent setSelected
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = mSelected;
        int selectedTextColor;
        float selectedTextSize;
        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns null into false, so an unset flag gives the unselected style
                // rather than a NullPointerException.
                boolean selectedUnboxed = ViewDataBinding.safeUnbox(selected);
                if ((dirtyFlags & 0x3L) != 0) {
                    if (selectedUnboxed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                    }
                }

                // a selected item is shown larger and in the highlight color
                selectedTextColor = selectedUnboxed
                        ? getColorFromResource(this.timeString, R.color.buttonBackgroundNormalColor)
                        : getColorFromResource(this.timeString, R.color.subTitleTextColor);
                // Example: true gives size16 and buttonBackgroundNormalColor, while false or null
                // gives size14 and subTitleTextColor; getDimension returns pixels.
                selectedTextSize = selectedUnboxed
                        ? this.timeString.getResources().getDimension(R.dimen.size16)
                        : this.timeString.getResources().getDimension(R.dimen.size14);
        }
        else {
                // Placeholders for definite assignment; the guard below is the same 0x3 test, so
                // they are never applied.
                selectedTextColor = 0;
                selectedTextSize = 0.0F;
        }

        if ((dirtyFlags & 0x3L) != 0) {
                this.timeString.setTextColor(selectedTextColor);
                // TextViewBindingAdapter.setTextSize applies the float in pixels, which matches
                // the pixel value from getDimension.
                TextViewBindingAdapter.setTextSize(this.timeString, selectedTextSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
