/*
 * Gives DialogFragment subclasses one shared setup path: onCreate applies the style, creates a
 * handler and records the dialog tag; onCreateView passes inflation to resolveBindingTypes and
 * returns the root view it stores; onActivityCreated then configures the window and calls
 * setupViews. A static list tracks the tags of created dialogs, which are added once in onCreate
 * and removed in dismiss or onDestroy. If the normal show throws, show retries with a commit that
 * allows state loss. View lookups are cached until the view is destroyed.
 */
package com.dalvatra.boom.dialog

import android.app.DialogFragment
import android.app.FragmentManager
import android.arch.lifecycle.ViewModelProvider
import android.databinding.ViewDataBinding
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.dalvatra.boom.R
import com.dalvatra.boom.ext.resolveBindingTypes
import com.dalvatra.boom.utils.PopSignDecorator
import com.dalvatra.boom.viewmodel.BaseDialogViewModel
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.util.BaseHandler
import com.dalvatra.lib.util.callbacks.HandlerCallback
import kotlin.jvm.internal.Ref

/**
 * 对话框基类, 所有通用的 Dialog 都要继承自此基类
 *
 */
abstract class BaseDialog<T : ViewDataBinding, P : BaseDialogViewModel> : DialogFragment(), HandlerCallback {
    /**
     * dialogList is shared by every subclass and stores each tag only once, so two live dialogs
     * with the same tag share one entry, and the first to be dismissed or destroyed removes it.
     */
    companion object {

        // 当前已创建的对话框标识
        private var dialogList: ArrayList<String> = ArrayList()

        /**
         * Returns the live list itself, so callers see later adds and removes.
         */
        fun getDialogList(): ArrayList<String> {
            return this.dialogList
        }
    }

    lateinit var binding: T
    lateinit var viewModel: P
    var handler: BaseHandler? = null

    // 缓存通过 findViewById 的 view
    private var viewCache: HashMap<Int, View>? = null

    /**
     * 对话框布局 id
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化数据
     *
     * @note 此方法会在 viewModel 初始化之后、setupViews() 之前执行
     */
    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun setupViews()

    /**
     * open for modify Dialog Style
     */
    protected open fun getDialogStyle(): Int = when {
        // Devices above API 26 get CustomDialog; API 26 and lower get NoAnimationDialog.
        Build.VERSION.SDK_INT > 26 -> R.style.CustomDialog
        else -> R.style.NoAnimationDialog
    }

    /**
     * Repeats the same SDK check once and caches the result; it does not consult an overridden
     * getDialogStyle.
     */
    private val styleLazy = lazy { if (Build.VERSION.SDK_INT > 26) R.style.CustomDialog else R.style.NoAnimationDialog }

    fun getDialogStyleCached(): Int = styleLazy.value

    /**
     * for BaseHandler
     */
    open fun getHandlerOrNull(): BaseHandler? = handler

    fun getViewModelFactory(): ViewModelProvider.Factory? = null

    abstract fun setupWindow(window: Window)

    // ==========  LifecycleOwner callbacks override methods ==========
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the dialog or its window is null, neither setupWindow nor setupViews runs.
        dialog?.window?.apply {
            setupWindow(this)
            setupViews()
        }
    }

    /**
     * 返回对话框的唯一标识
     */
    abstract fun getDialogTag(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, getDialogStyle())
        handler = BaseHandler(this)
        // Back presses and outside touches do not close the dialog, so only the dismiss paths do.
        isCancelable = false

        if (!dialogList.contains(getDialogTag())) {
            dialogList.add(getDialogTag())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // resolveBindingTypes writes the inflated root into this reference; if it sets nothing,
        // null is returned and the fragment has no view.
        val rootView = Ref.ObjectRef<View?>()
        // 加载布局绑定并初始化数据, 返回根 view
        resolveBindingTypes(ViewInflateAction(this, inflater, container, savedInstanceState, rootView))
        return rootView.element
    }

    override fun onDestroy() {
        super.onDestroy()
        if (dialogList.contains(getDialogTag())) {
            dialogList.remove(getDialogTag())
        }
    }

    // ==============  Fragment callbacks override methods  ==========
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PopSignDecorator.attachPopSign(view)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null tag becomes the simple class name, e.g. a LoginDialog instance is added under
        // "LoginDialog".
        val finalTag = tag ?: this::class.java.simpleName
        try {
            super.show(manager, finalTag)
        } catch (e: Exception) {
            ILogger.getLogger(logTag).error("invoke origin show error!\ntry with commitAllowingStateLoss()", e)
            // Retries the add with commitAllowingStateLoss, which does not throw when the state
            // has already been saved.
            manager.beginTransaction().apply {
                add(this@BaseDialog, finalTag)
                commitAllowingStateLoss()
            }
        }
    }

    override fun dismiss() {
        // The state-loss variant keeps a dismiss after onSaveInstanceState from throwing; the tag
        // removed here is looked up again in onDestroy, where the contains check makes the second
        // removal do nothing.
        dismissAllowingStateLoss()
        if (dialogList.contains(getDialogTag())) {
            dialogList.remove(getDialogTag())
        }
    }
    // ============  HandlerCallback methods  ========
    override fun handleMessage(msg: Message?) {
    }

//=============================  utils methods below here =======================

    fun showDialog(manager: FragmentManager) {
        show(manager, null)
    }

    fun dismissDelay(delay: Long = 100L) {
        // handler is created in onCreate, so a call before that, or an override returning null,
        // throws at the non-null assertion.
        getHandlerOrNull()!!.postDelayed({ dismiss() }, delay)
    }

    /**
     * Looks up by the given tag, not by getDialogTag, and does nothing when no fragment matches.
     */
    fun dismissByTag(manager: FragmentManager, className: String) {
        (manager.findFragmentByTag(className) as DialogFragment?)?.dismissAllowingStateLoss()
    }

    /**
     * 带缓存的 findViewById
     *
     * @param id 必须为 view 在 layout 中的 id
     * @return 返回 id 对应的 view, 否则返回 null
     */
    open fun getViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // On a miss the view is searched with findViewById; a view that is not found is not
        // cached, so the next call searches again.
        var v = viewCache!![id]
        if (v == null) {  // 查询缓存中的 view
            v = view?.findViewById<View>(id)
            if (v != null) { // 数据缓存
                viewCache!![id] = v
            }
        }
        return v
    }

    /**
     * 清除 view 缓存
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    private val tagLazy = lazy { javaClass.simpleName }

    val logTag: String
        get() = tagLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops views from the destroyed hierarchy from being returned after the
        // view is recreated.
        clearViewCache()
    }
}
