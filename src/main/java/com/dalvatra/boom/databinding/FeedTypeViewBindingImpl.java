/*
 * Binds the feed type layout, whose ConstraintLayout root includes the title bar layout and holds
 * a RecyclerView. The outer binding owns the included title binding. It forwards invalidation,
 * pending checks and the lifecycle owner to it, and passes its click listener down. On full
 * invalidation it sets the title bar's fixed variables, then runs the child's bindings inside its
 * own pass.
 */
package com.dalvatra.boom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.R;
import com.dalvatra.boom.BR;

public class FeedTypeViewBindingImpl extends FeedTypeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes one boom_title_layout at slot 1, and the RecyclerView is found by
        // id at slot 2, three slots in all.
        sIncludes =new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"boom_title_layout"},
            new int[] {1},
            new int[] {com.dalvatra.boom.R.layout.boom_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvatra.boom.R.id.feed_type_list, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final BoomTitleLayoutBinding mboundView1;

    public FeedTypeViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FeedTypeViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.mboundView1 = (com.dalvatra.boom.databinding.BoomTitleLayoutBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full invalidation here also fully invalidates the title binding, so both redo every
        // view.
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
        // Pending work in the child counts as pending here, because the child's views are rebound
        // from this binding's executeBindings.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as this binding.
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
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x3 is the clickListener bit plus the constant bit; the listener ends up on the title
        // bar's back icon and title text.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only on full invalidation: showBack false makes the title bar's titleText GONE,
            // showSubtitle true makes its divider VISIBLE, and its subtitle is the feed_type_title
            // string.
            this.mboundView1.setShowSubtitle(java.lang.Boolean.valueOf(true));
            this.mboundView1.setShowBack(java.lang.Boolean.valueOf(false));
            this.mboundView1.setSubtitle(getRoot().getResources().getString(R.string.feed_type_title));
        }
        // Runs the child's pending bindings now, after the setters above marked its bits, so the
        // title bar reflects them in this same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
