/*
 * Abstract base for the boom_title_layout binding. It holds the four views a concrete subclass
 * passes in, plus five @Bindable values that the subclass's setters must store and apply. Every
 * static inflate and bind ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.boom_title_layout, so the registered mapper supplies the concrete class.
 */
package com.dalvatra.boom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvatra.boom.R;

/**
 * Binding for boom_title_layout, the title bar the feedback screens include: a back icon, the
 * centred subtitle, the option text on the right and a divider below.
 */
public abstract class BoomTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * A Boolean object rather than a primitive, so it reads null until a setter stores a value.
   */
  @Bindable
  protected Boolean showBack;

  @Bindable
  protected Boolean showSubtitle;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * _localFieldCount is the number of observed fields the subclass will register; it goes straight
   * to ViewDataBinding.
   */
  protected BoomTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, View divider, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Shows or hides the option text.
   */
  public abstract void setShowBack(@Nullable Boolean showBack);

  /**
   * Only showBack, showSubtitle and clickListener have getters; title and subtitle can be read
   * only through the protected fields.
   */
  @Nullable
  public Boolean getShowBack() {
    return showBack;
  }

  /**
   * Shows or hides the divider.
   */
  public abstract void setShowSubtitle(@Nullable Boolean showSubtitle);

  @Nullable
  public Boolean getShowSubtitle() {
    return showSubtitle;
  }

  /**
   * The centred text.
   */
  public abstract void setSubtitle(@Nullable String subtitle);

  /**
   * The same listener goes to the back icon and the option text.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * The option text.
   */
  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static BoomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and delegate to
    // the deprecated ones, which take the component as Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BoomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root, as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<BoomTitleLayoutBinding>inflateInternal(inflater, R.layout.boom_title_layout, root, attachToRoot, component);
  }
  @NonNull
  public static BoomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BoomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated detached, and the root element's layout params are not
    // applied.
    return ViewDataBinding.<BoomTitleLayoutBinding>inflateInternal(inflater, R.layout.boom_title_layout, null, false, component);
  }
  public static BoomTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static BoomTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from boom_title_layout; the mapper picks the class from the
    // layout id, and the cast narrows its result.
    return (BoomTitleLayoutBinding)bind(component, view, R.layout.boom_title_layout);
  }
}
