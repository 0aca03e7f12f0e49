/*
 * Concrete feed_history_view binding that locates the views, wires in the title bar include and
 * keeps the load-more row in step with the view model. A setter, or a change to the model's
 * loading ObservableBoolean, ORs a bit into mDirtyFlags. executeBindings takes and clears those
 * bits, re-registers a listener on the current loading observable and writes only the views whose
 * masks match. The load-more row is VISIBLE while loading is true and GONE otherwise, including
 * when the model or its observable is null.
 */
package com.dalvatra.boom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.viewmodel.FeedHistoryViewModel;

public class FeedHistoryViewBindingImpl extends FeedHistoryViewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: 0 root layout, 1 load-more layout, 2 title include placed inside slot 0, 3
    // history list, 4 load-more text, 5 load-more icon.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"boom_title_layout"},
        new int[] {2},
        new int[] {com.dalvatra.boom.R.layout.boom_title_layout});
    // Views found by id fill slots 3 to 5; the constructor's casts depend on these indices
    // matching the superclass parameter order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dalvatra.boom.R.id.history, 3);
    sViewsWithIds.put(com.dalvatra.boom.R.id.history_load_more, 4);
    sViewsWithIds.put(com.dalvatra.boom.R.id.load_more_icon, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @Nullable
  private final com.dalvatra.boom.databinding.BoomTitleLayoutBinding titleLayout;

  public FeedHistoryViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FeedHistoryViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Field count 1 reserves local field 0 for the view model's loading observable, matching
    // updateRegistration(0, …) and onFieldChange.
    super(bindingComponent, root, 1
      , (RecyclerView) bindings[3]
      , (TextView) bindings[4]
      , (ConstraintLayout) bindings[1]
      , (ImageView) bindings[5]
      );
    this.loadMoreLayout.setTag(null);
    this.titleLayout = (com.dalvatra.boom.databinding.BoomTitleLayoutBinding) bindings[2];
    setContainedBinding(this.titleLayout);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x8 is set, and it belongs to every mask (0xd, 0xa, 0x8), so a full pass recomputes
        // the visibility, the listeners and the subtitle.
        mDirtyFlags = 0x8L;
    }
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleLayout.hasPendingBindings()) {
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
    else if (BR.viewModel == variableId) {
      setViewModel((FeedHistoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      // 0x2 falls only in the 0xa mask, so a new listener rewires clicks without recomputing
      // visibility.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable FeedHistoryViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x4 falls in the 0xd mask, so the next pass looks up the loading observable again and
      // moves the registration to the new model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The title include does not share this owner unless it is passed on here.
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
    // Only a whole-object notification (BR._all) from the loading observable sets 0x1, which makes
    // the next pass re-read it.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear in one locked step, so changes arriving mid-pass leave their bits for
      // another pass.
      mDirtyFlags = 0;
    }
    ObservableBoolean viewModelLoadingObservable = null;
    View.OnClickListener clickListener = mClickListener;
    FeedHistoryViewModel viewModel = mViewModel;
    boolean viewModelLoading = false;
    int loadMoreLayoutVisibility = 0;

    // 0xd covers a loading change (0x1), a new view model (0x4) and full invalidation (0x8).
    if ((dirtyFlags & 0xdL) != 0) {


        if (viewModel != null) {
            // read viewModel.loading
            viewModelLoadingObservable = viewModel.getLoading();
        }
        // Moves local field 0's listener to the current observable, or drops it when there is
        // none, so later loading changes reach onFieldChange.
        updateRegistration(0, viewModelLoadingObservable);

        if (viewModelLoadingObservable != null) {
            // read viewModel.loading.get()
            viewModelLoading = viewModelLoadingObservable.get();
        }

        if((dirtyFlags & 0xdL) != 0) {
            if(viewModelLoading) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


                // read viewModel.loading ? View.VISIBLE : View.GONE
                loadMoreLayoutVisibility = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // 0xa covers a new click listener (0x2) or full invalidation; the load-more row and the title
    // bar receive the same listener.
    if ((dirtyFlags & 0xaL) != 0) {

        this.loadMoreLayout.setOnClickListener(clickListener);
        this.titleLayout.setClickListener(clickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Example: loading true gives VISIBLE; a null model leaves viewModelLoading false, so the
        // row is GONE.
        this.loadMoreLayout.setVisibility(loadMoreLayoutVisibility);
    }
    // The subtitle comes from the constant feed_history string, so it is set only on full
    // invalidation.
    if ((dirtyFlags & 0x8L) != 0) {

        this.titleLayout.setSubtitle(getRoot().getResources().getString(R.string.feed_history));
    }
    // Lets the title include apply the listener and subtitle just passed to it.
    executeBindingsOn(titleLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loading
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.loading ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewModel.loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
