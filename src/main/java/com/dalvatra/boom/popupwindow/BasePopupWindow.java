/*
 * Base class for popup windows whose content comes from a layout that may or may not use data
 * binding. Each constructor runs setup, which calls beforeSetup and inflates getLayoutId into
 * binding and contentView. setup then configures a full-screen, focusable, outside-touchable
 * window with the given animation style, and last calls initViews so subclasses can wire views
 * once the content exists. beforeShow runs just before the four-argument showAsDropDown or
 * showAtLocation displays the window.
 */
package com.dalvatra.boom.popupwindow;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalvatra.boom.R;
import com.dalvatra.lib.util.BaseHandler;
import com.dalvatra.lib.util.callbacks.HandlerCallback;

/**
 * provide basic functions to adapt with data binding pattern
 *
 * @param <VB> the data binding type of the layout
 */
public abstract class BasePopupWindow<VB extends ViewDataBinding> extends PopupWindow implements View.OnClickListener, HandlerCallback {
    protected BaseHandler handler;
    protected View contentView;
    protected Context context;
    protected VB binding;

    public BasePopupWindow(Context context) {
        super(context);
        setup(context, null, R.style.CustomDialog);
    }

    protected void beforeSetup() {
    }

    /**
     * beforeSetup runs before context and handler are assigned, so an override sees both of them
     * still null.
     */
    protected void setup(Context context, AttributeSet attrs, int defStyleRes) {
        beforeSetup();
        this.context = context;
        handler = new BaseHandler(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // When no binding is produced, the layout is inflated again as a plain view and binding
        // stays null, so subclasses must check binding before using it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        if (binding == null) {
            contentView = View.inflate(context, getLayoutId(), null);
        } else {
            contentView = binding.getRoot();
        }
        setContentView(contentView);
        // 设置背景
        setBackgroundDrawable(new BitmapDrawable());
        // 设置外部可触摸
        setOutsideTouchable(true);
        // 能否获取焦点
        setFocusable(true);
        // The style resource passed to the constructor becomes the animation style. The
        // three-argument constructor passes its defStyleAttr here as well.
        setAnimationStyle(defStyleRes);
        setWindowLayoutMode(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        initViews();
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs, defStyleAttr);
    }

    public BasePopupWindow(Context context, int defStyleRes) {
        super(context);
        setup(context, null, defStyleRes);
    }

    @Override
    public void onClick(View v) {
    }

    public BaseHandler getHandler() {
        return handler;
    }

    /**
     * Package-private and abstract, so only subclasses in this package can implement it.
     */
    abstract int getLayoutId();

    protected abstract void initViews();

    protected void beforeShow() {
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        beforeShow();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        beforeShow();
        super.showAtLocation(parent, gravity, x, y);
    }
}
