/*
 * Holds the observable title, content, button text, visibility flags and background that a dialog
 * layout binds to, and turns button clicks into messages. Every constructor starts with the title,
 * content and button all shown. Only the no-argument constructor also builds the white rounded
 * background.
 */
package com.dalvatra.boom.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.dalvatra.boom.library.BoomSkinConfig;
import com.dalvatra.lib.util.BaseHandler;

/**
 * 该类提供dialog的通用字段
 */
public class BaseDialogViewModel extends BaseViewModel {

    public static final int ACTION_CONFIRM = 100001;

    public final ObservableField<String> title = new ObservableField<>();

    public final ObservableField<String> content = new ObservableField<>();

    public final ObservableField<String> buttonText = new ObservableField<>();

    /**
     * ObservableBoolean starts as false, so a dialog is not cancelable unless a caller sets this.
     */
    public final ObservableBoolean cancelable = new ObservableBoolean();

    /**
     * 代表标题显示与否
     */
    public final ObservableBoolean showTitle = new ObservableBoolean();

    /**
     * 代表内容显示与否
     */
    public final ObservableBoolean showContent = new ObservableBoolean();

    /**
     * 代表按钮显示与否
     */
    public final ObservableBoolean showButton = new ObservableBoolean();

    public ObservableField<Drawable> background = new ObservableField<>();

    /**
     * The context is ignored. This delegates to the no-argument constructor, so no handler reaches
     * the base class.
     */
    public BaseDialogViewModel(Context context) {
        this();
    }

    /**
     * Leaves background empty, unlike the no-argument constructor.
     */
    public BaseDialogViewModel(BaseHandler handler) {
        super(handler);
        showButton.set(true);
        showTitle.set(true);
        showContent.set(true);
    }

    public BaseDialogViewModel() {
        showButton.set(true);
        showTitle.set(true);
        showContent.set(true);
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // The corner radius comes from the shared skin configuration, so every dialog built this
        // way uses the same rounding.
        drawable.setCornerRadius(BoomSkinConfig.Companion.getInstance().getDialogCornerRadius());
        background.set(drawable);
    }

    /**
     * The context is ignored; the result matches the handler-only constructor.
     */
    public BaseDialogViewModel(Context context, BaseHandler handler) {
        this(handler);
    }

    public void onConfirmClick(View v) {
        sendMessage(ACTION_CONFIRM);
    }

    /**
     * 许要特殊处理的dialog可继承后重写此方法
     */
    public void onExtraClick(View v) {
    }

    /**
     * Cancel sends the same ACTION_CONFIRM message as confirm unless a subclass overrides this
     * method.
     */
    public void onCancelClick(View v) {
        onConfirmClick(v);
    }

    /**
     * 在dialog关闭时调用
     */
    public void onDismiss() {
    }

    /**
     * 在dialog进入倒计时时调用
     */
    public void onCountdown(long millisUntilFinished) {
    }
}
