package com.dalvatra.boom;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvatra.boom.databinding.DialogCashierBindingLandImpl;
import com.dalvatra.boom.databinding.DialogCashierBindingImpl;
import com.dalvatra.boom.databinding.PopupWindowAutoLoginBindingImpl;
import com.dalvatra.boom.databinding.BoomTitleLayoutBindingImpl;
import com.dalvatra.boom.databinding.DialogBindingPhoneNumberBindingImpl;
import com.dalvatra.boom.databinding.DialogCommonPromptBindingImpl;
import com.dalvatra.boom.databinding.DialogGuestLoginPromptBindingImpl;
import com.dalvatra.boom.databinding.DialogOneKeyBindingBindingImpl;
import com.dalvatra.boom.databinding.DialogOneKeyLoginBindingImpl;
import com.dalvatra.boom.databinding.DialogPrivacyPolicyBindingImpl;
import com.dalvatra.boom.databinding.DialogQrcodeBindingImpl;
import com.dalvatra.boom.databinding.DialogRealNameAuthenticationBindingImpl;
import com.dalvatra.boom.databinding.DialogRechargeHelpBindingImpl;
import com.dalvatra.boom.databinding.DialogRechargeHelpWithDividerBindingImpl;
import com.dalvatra.boom.databinding.DialogVerificationCodeInputBindingImpl;
import com.dalvatra.boom.databinding.FeedBackHistoryItemBindingImpl;
import com.dalvatra.boom.databinding.FeedIssueCardBindingImpl;
import com.dalvatra.boom.databinding.FeedDetailViewBindingImpl;
import com.dalvatra.boom.databinding.FeedHistoryViewBindingImpl;
import com.dalvatra.boom.databinding.ImagePickerBindingImpl;
import com.dalvatra.boom.databinding.FeedReplyCardBindingImpl;
import com.dalvatra.boom.databinding.FeedTimePickerBindingImpl;
import com.dalvatra.boom.databinding.FeedTypeViewBindingImpl;
import com.dalvatra.boom.databinding.FeedbackTypeWidgetBindingImpl;
import com.dalvatra.boom.databinding.FeedbackViewBindingImpl;
import com.dalvatra.boom.databinding.IncludeOrderLoadingBinding;
import com.dalvatra.boom.databinding.IncludePurchaseChannelClosedBindingImpl;
import com.dalvatra.boom.databinding.LoadingDialogBindingImpl;
import com.dalvatra.boom.databinding.LoadingPopupBindingImpl;
import com.dalvatra.boom.databinding.NetworkErrorDialogBindingImpl;
import com.dalvatra.boom.databinding.DialogOneKeyLoginBindingLandImpl;
import com.dalvatra.boom.databinding.PhoneLoginDialogBindingImpl;
import com.dalvatra.boom.databinding.TimePickerItemBindingImpl;
import com.dalvatra.boom.databinding.ToastCutomDefaultBindingImpl;
import com.dalvatra.boom.databinding.ToastCutomIndicateBindingImpl;
import com.dalvatra.boom.databinding.ActivityWebExternalLinkBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and root tags to binding classes, and its BR ids to
 * property names. The tables must agree. A layout put into INTERNAL_LAYOUT_ID_LOOKUP needs a
 * switch case in getDataBinder, or binding it returns null. Each of its tags needs an entry in
 * InnerLayoutIdLookup, or getLayoutId returns 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0: SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * "not a layout of this module". Each value must be unique and have its own case in the switch
   * in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYWEBEXTERNALLINK = 1;

  private static final int LAYOUT_BOOMTITLELAYOUT = 2;

  private static final int LAYOUT_DIALOGBINDINGPHONENUMBER = 3;

  private static final int LAYOUT_DIALOGCASHIER = 4;

  private static final int LAYOUT_DIALOGCOMMONPROMPT = 5;

  private static final int LAYOUT_DIALOGGUESTLOGINPROMPT = 6;

  private static final int LAYOUT_DIALOGLOADING = 7;

  private static final int LAYOUT_DIALOGNETWORKERROR = 8;

  private static final int LAYOUT_DIALOGONEKEYBINDING = 9;

  private static final int LAYOUT_DIALOGONEKEYLOGIN = 10;

  private static final int LAYOUT_DIALOGPHONELOGIN = 11;

  private static final int LAYOUT_DIALOGPRIVACYPOLICY = 12;

  private static final int LAYOUT_DIALOGQRCODE = 13;

  private static final int LAYOUT_DIALOGREALNAMEAUTHENTICATION = 14;

  private static final int LAYOUT_DIALOGRECHARGEHELP = 15;

  private static final int LAYOUT_DIALOGVERIFICATIONCODEINPUT = 16;

  private static final int LAYOUT_FEEDBACKHISTORYITEM = 17;

  private static final int LAYOUT_FEEDBACKTYPEWIDGET = 18;

  private static final int LAYOUT_FEEDBACKVIEW = 19;

  private static final int LAYOUT_FEEDDETAILVIEW = 20;

  private static final int LAYOUT_FEEDHISTORYVIEW = 21;

  private static final int LAYOUT_FEEDISSUECARD = 22;

  private static final int LAYOUT_FEEDREPLYCARD = 23;

  private static final int LAYOUT_FEEDTIMEPICKER = 24;

  private static final int LAYOUT_FEEDTYPEVIEW = 25;

  private static final int LAYOUT_IMAGEPICKER = 26;

  private static final int LAYOUT_INCLUDEORDERCONFIRM = 27;

  private static final int LAYOUT_INCLUDEPURCHASECHANNELCLOSED = 28;

  private static final int LAYOUT_POPUPWINDOWAUTOLOGIN = 29;

  private static final int LAYOUT_POPUPWINDOWLOADING = 30;

  private static final int LAYOUT_TIMEPICKERITEM = 31;

  private static final int LAYOUT_TOASTCUTOMDEFAULT = 32;

  private static final int LAYOUT_TOASTCUTOMINDICATE = 33;

  /**
   * Keyed by R.layout id, with the local ids above as values. The initial capacity of 33 equals
   * the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // There is one entry per layout resource. A landscape variant shares the R.layout id of its
    // default file, so it needs no entry of its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_external_link, LAYOUT_ACTIVITYWEBEXTERNALLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boom_title_layout, LAYOUT_BOOMTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_binding_phone_number, LAYOUT_DIALOGBINDINGPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cashier, LAYOUT_DIALOGCASHIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_prompt, LAYOUT_DIALOGCOMMONPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guest_login_prompt, LAYOUT_DIALOGGUESTLOGINPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_network_error, LAYOUT_DIALOGNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_one_key_binding, LAYOUT_DIALOGONEKEYBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_one_key_login, LAYOUT_DIALOGONEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_phone_login, LAYOUT_DIALOGPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qrcode, LAYOUT_DIALOGQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_name_authentication, LAYOUT_DIALOGREALNAMEAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge_help, LAYOUT_DIALOGRECHARGEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verification_code_input, LAYOUT_DIALOGVERIFICATIONCODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_back_history_item, LAYOUT_FEEDBACKHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_back_type_widget, LAYOUT_FEEDBACKTYPEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_back_view, LAYOUT_FEEDBACKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_detail_view, LAYOUT_FEEDDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_history_view, LAYOUT_FEEDHISTORYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_issue_card, LAYOUT_FEEDISSUECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_reply_card, LAYOUT_FEEDREPLYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_time_picker, LAYOUT_FEEDTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_type_view, LAYOUT_FEEDTYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_picker, LAYOUT_IMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_order_confirm, LAYOUT_INCLUDEORDERCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_purchase_channel_closed, LAYOUT_INCLUDEPURCHASECHANNELCLOSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_auto_login, LAYOUT_POPUPWINDOWAUTOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_loading, LAYOUT_POPUPWINDOWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_picker_item, LAYOUT_TIMEPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_cutom_default, LAYOUT_TOASTCUTOMDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_cutom_indicate, LAYOUT_TOASTCUTOMINDICATE);
  }

  /**
   * Adds the base adapters library's mapper so that its layouts and BR ids resolve as well. This
   * module lists exactly one dependency, hence the capacity of 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not put in InnerBrLookup, so any id outside 0 to 29
    // gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Creates the binding for a single root view. It returns null when layoutId is not one of this
   * module's layouts, because the lookup yields 0. For a known layout the root view must carry the
   * tag given in the layout, for example "layout/dialog_qrcode_0". A null tag throws
   * RuntimeException and any other unlisted tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Use "> 0" rather than "!= 0" because unknown layout ids come back as 0 and every local id is
    // positive.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch, so every known layout fails the same way when its root view has
      // no tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class name need not follow the layout file name; only the tag decides which
      // class is built. Renaming a layout means changing the tag strings here, the R.layout keys
      // and InnerLayoutIdLookup together.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEBEXTERNALLINK: {
          if ("layout/activity_web_external_link_0".equals(tag)) {
            return new ActivityWebExternalLinkBindingImpl(component, view);
          }
          // Any tag not listed for this layout ends up here, such as another folder prefix or an
          // index other than _0.
          throw new IllegalArgumentException("The tag for activity_web_external_link is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOMTITLELAYOUT: {
          if ("layout/boom_title_layout_0".equals(tag)) {
            return new BoomTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for boom_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBINDINGPHONENUMBER: {
          if ("layout/dialog_binding_phone_number_0".equals(tag)) {
            return new DialogBindingPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_binding_phone_number is invalid. Received: " + tag);
        }
        // dialog_cashier has a landscape and a default variant with different binding classes. Tag
        // "layout-land/dialog_cashier_0" gives DialogCashierBindingLandImpl and
        // "layout/dialog_cashier_0" gives DialogCashierBindingImpl. Both tags come from the same
        // R.layout id and local id 4.
        case  LAYOUT_DIALOGCASHIER: {
          if ("layout-land/dialog_cashier_0".equals(tag)) {
            return new DialogCashierBindingLandImpl(component, view);
          }
          if ("layout/dialog_cashier_0".equals(tag)) {
            return new DialogCashierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cashier is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONPROMPT: {
          if ("layout/dialog_common_prompt_0".equals(tag)) {
            return new DialogCommonPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUESTLOGINPROMPT: {
          if ("layout/dialog_guest_login_prompt_0".equals(tag)) {
            return new DialogGuestLoginPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guest_login_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new LoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNETWORKERROR: {
          if ("layout/dialog_network_error_0".equals(tag)) {
            return new NetworkErrorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_network_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONEKEYBINDING: {
          if ("layout/dialog_one_key_binding_0".equals(tag)) {
            return new DialogOneKeyBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_one_key_binding is invalid. Received: " + tag);
        }
        // This follows the same pattern as dialog_cashier: the landscape tag builds
        // DialogOneKeyLoginBindingLandImpl and the default tag builds DialogOneKeyLoginBindingImpl.
        case  LAYOUT_DIALOGONEKEYLOGIN: {
          if ("layout-land/dialog_one_key_login_0".equals(tag)) {
            return new DialogOneKeyLoginBindingLandImpl(component, view);
          }
          if ("layout/dialog_one_key_login_0".equals(tag)) {
            return new DialogOneKeyLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_one_key_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHONELOGIN: {
          if ("layout/dialog_phone_login_0".equals(tag)) {
            return new PhoneLoginDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICY: {
          if ("layout/dialog_privacy_policy_0".equals(tag)) {
            return new DialogPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQRCODE: {
          if ("layout/dialog_qrcode_0".equals(tag)) {
            return new DialogQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREALNAMEAUTHENTICATION: {
          if ("layout/dialog_real_name_authentication_0".equals(tag)) {
            return new DialogRealNameAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_real_name_authentication is invalid. Received: " + tag);
        }
        // The landscape tag builds DialogRechargeHelpBindingImpl and the default tag builds
        // DialogRechargeHelpWithDividerBindingImpl.
        case  LAYOUT_DIALOGRECHARGEHELP: {
          if ("layout-land/dialog_recharge_help_0".equals(tag)) {
            return new DialogRechargeHelpBindingImpl(component, view);
          }
          if ("layout/dialog_recharge_help_0".equals(tag)) {
            return new DialogRechargeHelpWithDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge_help is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFICATIONCODEINPUT: {
          if ("layout/dialog_verification_code_input_0".equals(tag)) {
            return new DialogVerificationCodeInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verification_code_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKHISTORYITEM: {
          if ("layout/feed_back_history_item_0".equals(tag)) {
            return new FeedBackHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKTYPEWIDGET: {
          if ("layout/feed_back_type_widget_0".equals(tag)) {
            return new FeedbackTypeWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_type_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKVIEW: {
          if ("layout/feed_back_view_0".equals(tag)) {
            return new FeedbackViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDDETAILVIEW: {
          if ("layout/feed_detail_view_0".equals(tag)) {
            return new FeedDetailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_detail_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDHISTORYVIEW: {
          if ("layout/feed_history_view_0".equals(tag)) {
            return new FeedHistoryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_history_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDISSUECARD: {
          if ("layout/feed_issue_card_0".equals(tag)) {
            return new FeedIssueCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_issue_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDREPLYCARD: {
          if ("layout/feed_reply_card_0".equals(tag)) {
            return new FeedReplyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_reply_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDTIMEPICKER: {
          if ("layout/feed_time_picker_0".equals(tag)) {
            return new FeedTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDTYPEVIEW: {
          if ("layout/feed_type_view_0".equals(tag)) {
            return new FeedTypeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_type_view is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPICKER: {
          if ("layout/image_picker_0".equals(tag)) {
            return new ImagePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEORDERCONFIRM: {
          if ("layout/include_order_confirm_0".equals(tag)) {
            return new IncludeOrderLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_order_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPURCHASECHANNELCLOSED: {
          if ("layout/include_purchase_channel_closed_0".equals(tag)) {
            return new IncludePurchaseChannelClosedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_purchase_channel_closed is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWAUTOLOGIN: {
          if ("layout/popup_window_auto_login_0".equals(tag)) {
            return new PopupWindowAutoLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_auto_login is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWLOADING: {
          if ("layout/popup_window_loading_0".equals(tag)) {
            return new LoadingPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEPICKERITEM: {
          if ("layout/time_picker_item_0".equals(tag)) {
            return new TimePickerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for time_picker_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOASTCUTOMDEFAULT: {
          if ("layout/toast_cutom_default_0".equals(tag)) {
            return new ToastCutomDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_cutom_default is invalid. Received: " + tag);
        }
        case  LAYOUT_TOASTCUTOMINDICATE: {
          if ("layout/toast_cutom_indicate_0".equals(tag)) {
            return new ToastCutomIndicateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_cutom_indicate is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts outside this module and for a local id that has no case in the switch.
    return null;
  }

  /**
   * This is the reverse of the tag check: it maps a root tag to its R.layout id. It returns 0 for
   * a null or unknown tag, the same "not found" value INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for a missing tag, and returning that as int would throw
    // NullPointerException on unboxing, so it becomes 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This variant takes several root views. It returns null at once for a null or empty array. For
   * a known layout it checks only that views[0] has a tag. It returns null for every layout id,
   * because no case here builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps each tag to its R.layout id for getLayoutId. There is one entry per tag, so a layout with
   * a landscape variant appears twice under one id. The nested class is loaded, and the map
   * filled, only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      sKeys.put("layout/activity_web_external_link_0", R.layout.activity_web_external_link);
      sKeys.put("layout/boom_title_layout_0", R.layout.boom_title_layout);
      sKeys.put("layout/dialog_binding_phone_number_0", R.layout.dialog_binding_phone_number);
      // Both dialog_cashier tags map to one id; getDataBinder then tells them apart by the tag
      // itself.
      sKeys.put("layout-land/dialog_cashier_0", R.layout.dialog_cashier);
      sKeys.put("layout/dialog_cashier_0", R.layout.dialog_cashier);
      sKeys.put("layout/dialog_common_prompt_0", R.layout.dialog_common_prompt);
      sKeys.put("layout/dialog_guest_login_prompt_0", R.layout.dialog_guest_login_prompt);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_network_error_0", R.layout.dialog_network_error);
      sKeys.put("layout/dialog_one_key_binding_0", R.layout.dialog_one_key_binding);
      sKeys.put("layout-land/dialog_one_key_login_0", R.layout.dialog_one_key_login);
      sKeys.put("layout/dialog_one_key_login_0", R.layout.dialog_one_key_login);
      sKeys.put("layout/dialog_phone_login_0", R.layout.dialog_phone_login);
      sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_qrcode_0", R.layout.dialog_qrcode);
      sKeys.put("layout/dialog_real_name_authentication_0", R.layout.dialog_real_name_authentication);
      sKeys.put("layout-land/dialog_recharge_help_0", R.layout.dialog_recharge_help);
      sKeys.put("layout/dialog_recharge_help_0", R.layout.dialog_recharge_help);
      sKeys.put("layout/dialog_verification_code_input_0", R.layout.dialog_verification_code_input);
      sKeys.put("layout/feed_back_history_item_0", R.layout.feed_back_history_item);
      sKeys.put("layout/feed_back_type_widget_0", R.layout.feed_back_type_widget);
      sKeys.put("layout/feed_back_view_0", R.layout.feed_back_view);
      sKeys.put("layout/feed_detail_view_0", R.layout.feed_detail_view);
      sKeys.put("layout/feed_history_view_0", R.layout.feed_history_view);
      sKeys.put("layout/feed_issue_card_0", R.layout.feed_issue_card);
      sKeys.put("layout/feed_reply_card_0", R.layout.feed_reply_card);
      sKeys.put("layout/feed_time_picker_0", R.layout.feed_time_picker);
      sKeys.put("layout/feed_type_view_0", R.layout.feed_type_view);
      sKeys.put("layout/image_picker_0", R.layout.image_picker);
      sKeys.put("layout/include_order_confirm_0", R.layout.include_order_confirm);
      sKeys.put("layout/include_purchase_channel_closed_0", R.layout.include_purchase_channel_closed);
      sKeys.put("layout/popup_window_auto_login_0", R.layout.popup_window_auto_login);
      sKeys.put("layout/popup_window_loading_0", R.layout.popup_window_loading);
      sKeys.put("layout/time_picker_item_0", R.layout.time_picker_item);
      sKeys.put("layout/toast_cutom_default_0", R.layout.toast_cutom_default);
      sKeys.put("layout/toast_cutom_indicate_0", R.layout.toast_cutom_indicate);
    }
  }

  /**
   * Maps each BR id to its property name for convertBrIdToString. Keys and names must match
   * the constants in BR, for example 2 to "feedData". A new field needs its entry here too.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // 0 is _all, the id that stands for a change to every property rather than a single one.
      sKeys.put(0, "_all");
      sKeys.put(1, "innerLayout");
      sKeys.put(2, "feedData");
      sKeys.put(3, "item");
      sKeys.put(4, "data");
      sKeys.put(5, "companion");
      sKeys.put(6, "replyData");
      sKeys.put(7, "title");
      sKeys.put(8, "click");
      sKeys.put(9, "showOption");
      sKeys.put(10, "showDivider");
      sKeys.put(11, "feedType");
      sKeys.put(12, "viewModel");
      sKeys.put(13, "selected");
      sKeys.put(14, "clickListener");
      sKeys.put(15, "option");
      sKeys.put(16, "boomSkinConfig");
      sKeys.put(17, "checked");
      sKeys.put(18, "helper");
      sKeys.put(19, "listener");
      sKeys.put(20, "showBack");
      sKeys.put(21, "showSubtitle");
      sKeys.put(22, "skinConfig");
      sKeys.put(23, "subtitle");
      sKeys.put(24, "typeId");
      sKeys.put(25, "feedbackDetail");
      sKeys.put(26, "history");
      sKeys.put(27, "feedbackReply");
      sKeys.put(28, "maxSelectable");
      sKeys.put(29, "selectedCount");
    }
  }
}
