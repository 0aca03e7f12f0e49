/*
 * Drives the feedback form from a FeedbackViewModel. Six observables on the view model (feed type,
 * loading, upload-log flag, contact, comment, timestamp) and the three variables each own a bit in
 * mDirtyFlags, and executeBindings pushes only the views whose mask meets the bits it takes.
 * Observable changes arrive through onFieldChange, variable changes through the setters and full
 * refreshes through invalidateAll, and all three only set bits. Edits to the comment and contact
 * boxes and to the upload-log checkbox return to the view model through the three inverse
 * listeners. The included title bar, mboundView11, is invalidated, checked for pending work, given
 * the lifecycle owner and executed together with this binding.
 */
package com.dalvatra.boom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.BR;
import com.dalvatra.boom.R;
import com.dalvatra.boom.enums.BoomFontType;
import com.dalvatra.boom.enums.FeedType;
import com.dalvatra.boom.viewmodel.FeedbackViewModel;
import com.dalvatra.boom.widget.ForceInvalidateEditText;

@SuppressWarnings("unchecked")
public class FeedbackViewBindingImpl extends FeedbackViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The 26 slots are 0 to 10 for tagged views with expressions (0 is the root), 11 for the
    // included title bar, and 12 to 25 for the id-only views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    // The root holds the boom_title_layout include. Its binding lands in slot 11 and is read as
    // BoomTitleLayoutBinding.
    sIncludes.setIncludes(0, 
        new String[] {"boom_title_layout"},
        new int[] {11},
        new int[] {R.layout.boom_title_layout});
    sViewsWithIds = new SparseIntArray();
    // Views referenced only by id get fixed slots 12 to 25, so mapBindings can hand them to the
    // constructor without a binding tag.
    sViewsWithIds.put(R.id.feed_category, 12);
    sViewsWithIds.put(R.id.category_star, 13);
    sViewsWithIds.put(R.id.feed_category_next, 14);
    sViewsWithIds.put(R.id.category_divider, 15);
    sViewsWithIds.put(R.id.feed_time, 16);
    sViewsWithIds.put(R.id.time_star, 17);
    sViewsWithIds.put(R.id.feed_time_next, 18);
    sViewsWithIds.put(R.id.time_divider, 19);
    sViewsWithIds.put(R.id.feed_comment, 20);
    sViewsWithIds.put(R.id.feed_pics, 21);
    sViewsWithIds.put(R.id.pic_count, 22);
    sViewsWithIds.put(R.id.pics_list, 23);
    sViewsWithIds.put(R.id.feed_pics_hint, 24);
    sViewsWithIds.put(R.id.feed_contact, 25);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Title bar binding from the include; its title, subtitle, back button, subtitle visibility and
   * click listener are all set from this class.
   */
  @Nullable
  private final BoomTitleLayoutBinding mboundView11;
  // Inverse Binding Event Handlers
  private InverseBindingListener commentEditandroidTextAttrChanged = new CommentTextListener(this);
  private InverseBindingListener contactEditandroidTextAttrChanged = new ContactTextListener(this);
  private InverseBindingListener uploadLogCheckBoxandroidCheckedAttrChanged = new UploadLogCheckListener(this);
  /**
   * Every bit is set until the constructor's invalidateAll replaces it with 0x200.
   */
  private long mDirtyFlags = -1L;

  public FeedbackViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private FeedbackViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 6 is the number of observable slots used by updateRegistration and onFieldChange; the
    // casts take views out of the mapBindings array by the slot numbers set in the static block.
    super(bindingComponent, root, 6
        , (View) bindings[15]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[14]
        , (TextView) bindings[20]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[5]
        , (ForceInvalidateEditText) bindings[6]
        , (Button) bindings[10]
        , (TextView) bindings[25]
        , (ForceInvalidateEditText) bindings[8]
        , (TextView) bindings[21]
        , (TextView) bindings[24]
        , (TextView) bindings[16]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[18]
        , (TextView) bindings[22]
        , (RecyclerView) bindings[23]
        , (View) bindings[19]
        , (TextView) bindings[17]
        , (CheckBox) bindings[9]
        );
    // Clears the binding tags that mapBindings used to locate these views.
    this.categoryRow.setTag(null);
    this.categoryValue.setTag(null);
    this.commentCount.setTag(null);
    this.commentRow.setTag(null);
    this.commentEdit.setTag(null);
    this.commitButton.setTag(null);
    this.contactEdit.setTag(null);
    this.timeRow.setTag(null);
    this.timeValue.setTag(null);
    this.mboundView11 = (BoomTitleLayoutBinding) bindings[11];
    // Registering the included binding as contained makes rebinds that the title bar requests go
    // through this binding.
    setContainedBinding(this.mboundView11);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.uploadLogCheckBox.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x200 is set, but every mask in executeBindings includes it, so the next pass
        // recomputes every view and reinstalls the listeners and fixed styling.
        mDirtyFlags = 512;
    }
    // The title bar keeps its own dirty bits, so it is invalidated separately, and
    // hasPendingBindings asks it as well.
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids this layout does not declare. BR.helper maps to setFeedbackHelper here
    // but to setTypeHelper in the widget binding.
    boolean variableSet = true;
    if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (BR.helper == variableId) {
      setFeedbackHelper((FeedbackViewModel.Companion) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // Bit 0x40 appears only in the 0x240 mask, so a new listener rewires the click handlers
      // without recomputing any text.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }
  @Override
  public void setFeedbackHelper(@Nullable FeedbackViewModel.Companion FeedbackHelper) {
    this.mFeedbackHelper = FeedbackHelper;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.helper);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x100 is in every view-model mask, so swapping the view model re-reads and
      // re-registers all six observables.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot numbers match the updateRegistration calls in executeBindings: 0 feed type, 1
        // loading, 2 upload-log flag, 3 contact, 4 comment, 5 timestamp.
        return onFeedTypeChanged((ObservableField<FeedType>) object, fieldId);
      case 1 :
        return onFlagChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onContactChanged((ObservableBoolean) object, fieldId);
      case 3 :
        return onTitleChanged((ObservableField<String>) object, fieldId);
      case 4 :
        return onCommentChanged((ObservableField<String>) object, fieldId);
      case 5 :
        return onTimeChanged((ObservableLong) object, fieldId);
    }
    return false;
  }
  private boolean onFeedTypeChanged(ObservableField<FeedType> ViewModelFeedType, int fieldId) {
    // Only whole-value notifications (BR._all, which set() on these observable types sends) mark
    // the slot dirty, and a true return lets the base class schedule the rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onFlagChanged(ObservableBoolean ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onContactChanged(ObservableBoolean ViewModelUploadLogEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleChanged(ObservableField<String> ViewModelContact, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onCommentChanged(ObservableField<String> ViewModelComment, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onTimeChanged(ObservableLong ViewModelTimestamp, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means that bits set by a concurrent setter or
      // observable after this point survive for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    String viewModelFeedTypeGetTitle = null;
    FeedbackViewModel.Companion feedbackHelper = mFeedbackHelper;
    int commentLength = 0;
    boolean viewModelLoading = false;
    String stringFormatFeedCommentCountCommentCommentLengthCommentCountGetResourcesGetIntegerMaxFeedCommentLength = null;
    boolean viewModelUploadLogEnabled = false;
    String viewModelContact = null;
    long viewModelTimestamp = 0;
    FeedbackViewModel viewModel = mViewModel;
    String viewModelComment = null;
    String viewModelFriendlyTimestamp = null;

    // 0x3bf covers every bit except 0x40, so a change to the click listener alone skips all
    // view-model reads.
    if ((dirtyFlags & 0x3bfL) != 0) {

        if ((dirtyFlags & 0x301L) != 0) {
            ObservableField<FeedType> viewModelFeedTypeField = null;
            FeedType viewModelFeedType = null;

                if (viewModel != null) {
                    // read viewModel.getFeedType()
                    viewModelFeedTypeField = viewModel.getFeedType();
                }
            // This runs even when the field is null, which removes the listener from the previous
            // view model's field after a swap.
            updateRegistration(0, viewModelFeedTypeField);

                if (viewModelFeedTypeField != null) {
                    // read viewModel.getFeedType().get()
                    viewModelFeedType = viewModelFeedTypeField.get();
                }

                // A null view model, field or value leaves the category text null.
                if (viewModelFeedType != null) {
                    // read viewModel.getFeedType().get().getTitle()
                    viewModelFeedTypeGetTitle = viewModelFeedType.getTitle();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {
            ObservableBoolean viewModelLoadingField = null;

                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelLoadingField = viewModel.getLoading();
                }
            updateRegistration(1, viewModelLoadingField);

                if (viewModelLoadingField != null) {
                    // read viewModel.getLoading().get()
                    viewModelLoading = viewModelLoadingField.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ObservableBoolean viewModelUploadLogEnabledField = null;

                if (viewModel != null) {
                    // read viewModel.getUploadLogEnabled()
                    viewModelUploadLogEnabledField = viewModel.getUploadLogEnabled();
                }
            updateRegistration(2, viewModelUploadLogEnabledField);

                if (viewModelUploadLogEnabledField != null) {
                    // read viewModel.getUploadLogEnabled().get()
                    viewModelUploadLogEnabled = viewModelUploadLogEnabledField.get();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ObservableField<String> viewModelContactField = null;

                if (viewModel != null) {
                    // read viewModel.getContact()
                    viewModelContactField = viewModel.getContact();
                }
            updateRegistration(3, viewModelContactField);

                if (viewModelContactField != null) {
                    // read viewModel.getContact().get()
                    viewModelContact = viewModelContactField.get();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ObservableField<String> viewModelCommentField = null;

                if (viewModel != null) {
                    // read viewModel.getComment()
                    viewModelCommentField = viewModel.getComment();
                }
            updateRegistration(4, viewModelCommentField);

                if (viewModelCommentField != null) {
                    // read viewModel.getComment().get()
                    viewModelComment = viewModelCommentField.get();
                }

                // commentLength stays 0 for a null comment; a five-character comment gives 5.
                if (viewModelComment != null) {
                    // read viewModel.getComment().get().length()
                    commentLength = viewModelComment.length();
                }
            // read @string/feed_comment_count with @integer/max_feed_comment_length
            Resources commentCountResources = commentCount.getResources();
            // The arguments are, in order, the current length and the configured maximum; the
            // maximum is only displayed here and nothing in this method shortens the comment to
            // it.
            stringFormatFeedCommentCountCommentCommentLengthCommentCountGetResourcesGetIntegerMaxFeedCommentLength = commentCountResources.getString(R.string.feed_comment_count, commentLength, commentCount.getResources().getInteger(R.integer.max_feed_comment_length));
        }
        // The mask includes the helper bit 0x80 as well as the timestamp bit, because the shown
        // text depends on both.
        if ((dirtyFlags & 0x3a0L) != 0) {
            ObservableLong viewModelTimestampField = null;

                if (viewModel != null) {
                    // read viewModel.getTimestamp()
                    viewModelTimestampField = viewModel.getTimestamp();
                }
            updateRegistration(5, viewModelTimestampField);

                if (viewModelTimestampField != null) {
                    // read viewModel.getTimestamp().get()
                    viewModelTimestamp = viewModelTimestampField.get();
                }

                // Without a helper the time text is null, even though the timestamp was read and
                // its field registered.
                if (feedbackHelper != null) {
                    // read feedbackHelper.friendlyTime(viewModel.getTimestamp().get())
                    viewModelFriendlyTimestamp = feedbackHelper.friendlyTime(viewModelTimestamp);
                }
        }
    }
    // The same listener goes on four views and the title bar; passing null removes click handling
    // from the four views.
    if ((dirtyFlags & 0x240L) != 0) {
        this.categoryRow.setOnClickListener(clickListener);
        this.commentRow.setOnClickListener(clickListener);
        this.commitButton.setOnClickListener(clickListener);
        this.timeRow.setOnClickListener(clickListener);
        this.mboundView11.setClickListener(clickListener);
    }
    if ((dirtyFlags & 0x301L) != 0) {
        TextViewBindingAdapter.setText(this.categoryValue, viewModelFeedTypeGetTitle);
    }
    if ((dirtyFlags & 0x310L) != 0) {
        TextViewBindingAdapter.setText(this.commentCount, stringFormatFeedCommentCountCommentCommentLengthCommentCountGetResourcesGetIntegerMaxFeedCommentLength);
        // When CommentTextListener stores an edit, slot 4 fires, so this block runs again and
        // writes the comment back into commentEdit.
        TextViewBindingAdapter.setText(this.commentEdit, viewModelComment);
    }
    if ((dirtyFlags & 0x200L) != 0) {
        // Listeners and fixed styling are applied only on full invalidation and are not reapplied
        // when variables or observables change.
        BindingAdapters.setCustomCorners(this.commentRow, true, false, false);
        // commentEditandroidTextAttrChanged becomes the text-attribute callback, so each edit runs
        // CommentTextListener.onChange.
        TextViewBindingAdapter.setTextWatcher(this.commentEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, commentEditandroidTextAttrChanged);
        BindingAdapters.setCustomCorners(this.commentEdit, true, false, false);
        BindingAdapters.setCustomMainFont(this.commitButton, BoomFontType.BUTTON);
        BindingAdapters.setCustomTextColor(this.commitButton, true);
        BindingAdapters.setCustomCorners(this.commitButton, true, false, true);
        TextViewBindingAdapter.setTextWatcher(this.contactEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contactEditandroidTextAttrChanged);
        BindingAdapters.setCustomCorners(this.contactEdit, true, false, false);
        // The title bar gets feed_history as its title and feed_title as its subtitle with the
        // back button on; subtitle visibility follows loading further down.
        this.mboundView11.setTitle(getRoot().getResources().getString(R.string.feed_history));
        this.mboundView11.setShowBack(Boolean.valueOf(true));
        this.mboundView11.setSubtitle(getRoot().getResources().getString(R.string.feed_title));
        // Checked changes go to viewModel.uploadLogEnabled through UploadLogCheckListener.
        CompoundButtonBindingAdapter.setListeners(this.uploadLogCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, uploadLogCheckBoxandroidCheckedAttrChanged);
    }
    if ((dirtyFlags & 0x308L) != 0) {
        TextViewBindingAdapter.setText(this.contactEdit, viewModelContact);
    }
    if ((dirtyFlags & 0x3a0L) != 0) {
        TextViewBindingAdapter.setText(this.timeValue, viewModelFriendlyTimestamp);
    }
    if ((dirtyFlags & 0x302L) != 0) {
        // The title bar's subtitle is shown while viewModel.loading is true and hidden when it is
        // false or the view model is null.
        this.mboundView11.setShowSubtitle(Boolean.valueOf(viewModelLoading));
    }
    if ((dirtyFlags & 0x304L) != 0) {
        // Checked state follows uploadLogEnabled and is false when the view model or its field is
        // null.
        CompoundButtonBindingAdapter.setChecked(this.uploadLogCheckBox, viewModelUploadLogEnabled);
    }
    // Runs the title bar's pending bindings after the setters above have marked it dirty, so its
    // new values land in this same pass.
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  /* flag mapping
    flag 0 (0x1L): viewModel.feedType
    flag 1 (0x2L): viewModel.loading
    flag 2 (0x4L): viewModel.uploadLogEnabled
    flag 3 (0x8L): viewModel.contact
    flag 4 (0x10L): viewModel.comment
    flag 5 (0x20L): viewModel.timestamp
    flag 6 (0x40L): clickListener
    flag 7 (0x80L): feedbackHelper
    flag 8 (0x100L): viewModel
    flag 9 (0x200L): invalidateAll
  flag mapping end*/
}
