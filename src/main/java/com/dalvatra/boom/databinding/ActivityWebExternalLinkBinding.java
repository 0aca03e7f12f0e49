/*
 * Holds typed references to the eight views of the activity_web_external_link layout. It also
 * offers static factories that either inflate that layout or bind a view already inflated from it.
 * Each factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * component-taking overload, so every path ends in ViewDataBinding.inflateInternal or bind with
 * the same layout id.
 */
package com.dalvatra.boom.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvatra.boom.R;

public abstract class ActivityWebExternalLinkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout llWait;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final TextView urlText;

  @NonNull
  public final View divider;

  @NonNull
  public final WebView webView;

  /**
   * The view references are stored in parameter order, so a caller must pass each view in the slot
   * matching its declared type; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityWebExternalLinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, ImageView shareIcon, LinearLayout llWait,
      ProgressBar pbLoading, TextView tvWebTitle, TextView urlText, View divider, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.llWait = llWait;
    this.pbLoading = pbLoading;
    this.tvWebTitle = tvWebTitle;
    this.urlText = urlText;
    this.divider = divider;
    this.webView = webView;
  }

  /**
   * With attachToRoot false the inflated hierarchy comes back unattached and root only informs
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityWebExternalLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWebExternalLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebExternalLinkBinding>inflateInternal(inflater, R.layout.activity_web_external_link, root, attachToRoot, component);
  }
  /**
   * Resolves to inflation with no parent and attachToRoot false, so the caller must add getRoot()
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityWebExternalLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWebExternalLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebExternalLinkBinding>inflateInternal(inflater, R.layout.activity_web_external_link, null, false, component);
  }
  /**
   * Expects a view that was inflated from activity_web_external_link; the cast relies on the
   * library returning a binding of this type for that layout.
   */
  public static ActivityWebExternalLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityWebExternalLinkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebExternalLinkBinding)bind(component, view, R.layout.activity_web_external_link);
  }
}
