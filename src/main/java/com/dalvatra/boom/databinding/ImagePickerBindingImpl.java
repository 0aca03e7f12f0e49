/*
 * Binds the image picker screen and drives its included title bar. The click listener goes to both
 * the title binding and the submit button, and the submit button's enabled state follows
 * selectedCount; maxSelectable is only stored. The included BoomTitleLayoutBinding is owned here:
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to it, so
 * it rebinds in the same pass as this layout. Bit 0x1 marks the listener, 0x2 the count, and 0x4 a
 * full invalidate that also sets the subtitle and fixed styling.
 */
package com.dalvatra.boom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;

/**
 * Binds image_picker. Slot 0 is the root, slot 1 the included title binding, slot 2 the image
 * list and slot 3 the submit button.
 */
public class ImagePickerBindingImpl extends ImagePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for four slots. The include sits under the root, index 0, and its binding fills
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"boom_title_layout"},
            new int[] {1},
            new int[] {R.layout.boom_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image list is found by id; the submit button in slot 3 comes from its binding
        // tag.
        sViewsWithIds.put(R.id.image_list, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final BoomTitleLayoutBinding mboundView1;

    public ImagePickerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings inflates nothing. It only collects the views and the include's binding into
        // the four slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImagePickerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView1 = (BoomTitleLayoutBinding) bindings[1];
        // Registers the included title as a child binding of this one, so it takes part in this
        // binding's lifecycle.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The image list was found by id, so it has no tag to clear.
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full redraw also rebinds the title bar.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, since executeBindings flushes it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.maxSelectable == variableId) {
            setMaxSelectable((Integer) variable);
        }
        else if (BR.selectedCount == variableId) {
            setSelectedCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    /**
     * Stored for callers; no view shows it.
     */
    @Override
    public void setMaxSelectable(@Nullable Integer maxSelectable) {
        // It sets no dirty bit and requests no rebind, but property listeners are still told that
        // it changed.
        this.maxSelectable = maxSelectable;
        notifyPropertyChanged(BR.maxSelectable);
    }
    @Override
    public void setSelectedCount(@Nullable Integer selectedCount) {
        this.selectedCount = selectedCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectedCount);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar observes the same owner as this binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // The back icon and the submit button share the listener.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setClickListener(clickListener);
            this.submitButton.setOnClickListener(clickListener);
        }
        // Nothing picked, nothing to submit: a null count counts as 0.
        if ((dirtyFlags & 0x6L) != 0) {

            // For example, a count of 3 enables submit, while 0 or null disables it; safeUnbox
            // turns null into 0.
            this.submitButton.setEnabled(ViewDataBinding.safeUnbox(this.selectedCount) > 0);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The subtitle is read from resources only on a full invalidate, never when the count
            // or listener changes.
            this.mboundView1.setSubtitle(getRoot().getResources().getString(R.string.pick_image_title));
            BindingAdapters.setCustomMainFont(this.submitButton, com.dalvatra.boom.enums.BoomFontType.BUTTON);
            BindingAdapters.setCustomTextColor(this.submitButton, true);
            BindingAdapters.setCustomCorners(this.submitButton, true, false, true);
        }
        // Runs after the listener and subtitle were set on the child, so the title bar shows them
        // in this same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): selectedCount
        flag 2 (0x4L): null
    flag mapping end*/
}
