/*
 * Binds a title bar layout to five variables: showBack, showSubtitle, subtitle, clickListener and
 * title. The layout's ConstraintLayout root holds a back icon, a divider, and title and subtitle
 * text views. Each setter stores its value, sets one bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later takes and clears all bits at once, and pushes only the
 * values whose bits are set into the views. invalidateAll sets the constant bit 0x20. Every mask
 * in executeBindings includes that bit, so a full pass touches every view.
 */
package com.dalvatra.boom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvatra.boom.BR;

public class BoomTitleLayoutBindingImpl extends BoomTitleLayoutBinding {

    /**
     * Nothing is included and no view is looked up by id, so both tables stay null and mapBindings
     * finds each view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public BoomTitleLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, and the private constructor hands slots 1, 4, 3 and 2 to the
        // base as backIcon, divider, titleText and subtitleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BoomTitleLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.backIcon.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // invalidateAll comes after every view field is assigned, because the pass it schedules
        // dereferences all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing replaces the all-ones starting value with just 0x20, which
        // is enough because every check below contains 0x20.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed; executeBindings zeroes the field, so this turns
        // false once a pass has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a value of the wrong type for a
        // known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.showBack == variableId) {
            setShowBack((Boolean) variable);
        }
        else if (BR.showSubtitle == variableId) {
            setShowSubtitle((Boolean) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowBack(@Nullable Boolean showBack) {
        this.showBack = showBack;
        // The lock keeps the OR atomic against executeBindings taking and clearing the flags, so a
        // change made during a pass is either in its snapshot or left for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showBack);
        super.requestRebind();
    }
    @Override
    public void setShowSubtitle(@Nullable Boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showSubtitle);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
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
        // Fields are read into locals once, so all views in this pass see the same values even if
        // a setter runs meanwhile.
        java.lang.Boolean showBack = this.showBack;
        java.lang.Boolean showSubtitle = this.showSubtitle;
        java.lang.String title = this.title;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String subtitle = this.subtitle;

        int showBackViewVISIBLEViewGONE = 0;
        int showSubtitleViewVISIBLEViewGONE = 0;
        boolean showBackBoolean = false;
        boolean showSubtitleBoolean = false;

        // 0x21 is the showBack bit plus the constant bit; safeUnbox turns a null Boolean into
        // false, so a null showBack yields GONE.
        if ((dirtyFlags & 0x21L) != 0) {
            // read showBack
            showBackBoolean = android.databinding.ViewDataBinding.safeUnbox(showBack);
            if((dirtyFlags & 0x21L) != 0) {
                if(showBackBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read showBack ? View.VISIBLE : View.GONE
                showBackViewVISIBLEViewGONE = ((showBackBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // read showSubtitle
            showSubtitleBoolean = android.databinding.ViewDataBinding.safeUnbox(showSubtitle);
            if((dirtyFlags & 0x22L) != 0) {
                if(showSubtitleBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read showSubtitle ? View.VISIBLE : View.GONE
                showSubtitleViewVISIBLEViewGONE = ((showSubtitleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The same listener, possibly null, is set on both backIcon and titleText whenever it
        // changes or on full invalidation.
        if ((dirtyFlags & 0x28L) != 0) {

            this.backIcon.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.divider.setVisibility(showSubtitleViewVISIBLEViewGONE);
        }
        // Example: setTitle("Home") sets only 0x10, so of all the checks only 0x30 passes and
        // titleText gets the text while every other view is left alone.
        if ((dirtyFlags & 0x30L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        // showBack decides titleText's visibility; backIcon's visibility is never set by this
        // binding.
        if ((dirtyFlags & 0x21L) != 0) {

            this.titleText.setVisibility(showBackViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // The title font goes onto subtitleText only when 0x20 is set, that is after
        // invalidateAll, never after an ordinary variable change.
        if ((dirtyFlags & 0x20L) != 0) {

            com.dalvatra.boom.databinding.BindingAdapters.setCustomMainFont(this.subtitleText, com.dalvatra.boom.enums.BoomFontType.TITLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showBack
        flag 1 (0x2L): showSubtitle
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): title
        flag 5 (0x20L): null
        flag 6 (0x40L): showSubtitle ? View.VISIBLE : View.GONE
        flag 7 (0x80L): showSubtitle ? View.VISIBLE : View.GONE
        flag 8 (0x100L): showBack ? View.VISIBLE : View.GONE
        flag 9 (0x200L): showBack ? View.VISIBLE : View.GONE
    flag mapping end*/
}
