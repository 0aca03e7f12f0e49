/*
 * Base activity that enforces a fixed setup order. onCreate registers the shared
 * ViewLifecycleObserver and calls the onPreInit and onPostInit hooks. It then installs the layout
 * from layoutRes() and calls the subclass's initData and observeData. resolveBindingTypes decides
 * whether the layout goes through data binding; only that path sets binding and calls initViews.
 * The handler and the name are built lazily on first read, the handler through a HandlerFactory
 * bound to this activity.
 */
package com.dalvatra.boom.base

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Message
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import com.dalvatra.boom.ext.resolveBindingTypes
import com.dalvatra.boom.observe.ViewLifecycleObserver
import com.dalvatra.boom.view.ViewHost
import com.dalvatra.lib.util.BaseHandler
import com.dalvatra.lib.util.callbacks.HandlerCallback

/**
 * - 该类中不要强制使用ViewModel，让其子类根据实际情况进行选择
 */
abstract class BaseActivity<VB : ViewDataBinding, VM : ViewModel> : AppCompatActivity(), ViewHost,
        Toolbar.OnMenuItemClickListener, HandlerCallback {

    private val nameLazy = lazy { this.javaClass.simpleName ?: "unknown" }
    /**
     * The BaseHandler is only created the first time handler is read, so activities that never use
     * it never build one.
     */
    private val handlerLazy = lazy(HandlerFactory(this))
    /**
     * Assigned in setupObservers on both layout paths; getRootView throws if called before that.
     */
    private lateinit var mRootView: View

    val name: String
        get() = nameLazy.value
    override fun getActivity(): AppCompatActivity = this
    val handler: BaseHandler
        get() = handlerLazy.value
    lateinit var binding: VB
    override fun getRootView(): View = mRootView
    /**
     * Nothing in this class assigns viewModel; reading it before a subclass sets it throws.
     */
    lateinit var viewModel: VM
    var toolbar: Toolbar? = null

    ///////////////////////////////////////////////////////////////////////////
    // 父类提供的主干模版
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with removeObserver in onDestroy, because the same observer instance is shared by
        // every activity.
        lifecycle.addObserver(ViewLifecycleObserver.instance)
        // Both hooks run before any layout is set, so they must not touch binding or the root
        // view.
        onPreInit()
        onPostInit()
        setupObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(ViewLifecycleObserver.instance)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only android.R.id.home is consumed; returning false leaves other items to other
        // handlers.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////

    @Deprecated("use activity's own method", ReplaceWith("findViewById(viewRes)"), DeprecationLevel.ERROR)
    override fun findView(viewRes: Int): View? {
        // Kept only to satisfy ViewHost; the ERROR deprecation level makes direct Kotlin calls
        // fail to compile.
        return findViewById(viewRes)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 常用的空方法
    ///////////////////////////////////////////////////////////////////////////

    override fun handleMessage(msg: Message) {}

    ///////////////////////////////////////////////////////////////////////////
    // 设置View与数据关联
    ///////////////////////////////////////////////////////////////////////////

    private fun setupObservers() {
        // When needDataBinding is true, the layout goes through data binding and initViews runs.
        // Otherwise binding stays uninitialised, reading it throws, and initViews is skipped.
        resolveBindingTypes { needDataBinding, vmClass, dbClass ->
            if (needDataBinding) {
                // DataBindingUtil.setContentView both inflates and installs the layout, so no
                // separate setContentView call is needed on this path.
                binding = DataBindingUtil.setContentView(this, layoutRes())
                mRootView = binding.root
                initViews()
            } else {
                // Without data binding, the view is inflated with no parent and then installed as
                // the content view.
                mRootView = LayoutInflater.from(this).inflate(layoutRes(), null)
                setContentView(mRootView)
            }
            // initData, then observeData, run on both paths, after rootView is set.
            initData()
            observeData()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 外部调用之前的初始化方法
    ///////////////////////////////////////////////////////////////////////////

    open fun onPreInit() {
    }

    open fun onPostInit() {
    }

    ///////////////////////////////////////////////////////////////////////////
    // 使用数据绑定所需的实现方法
    ///////////////////////////////////////////////////////////////////////////

    open fun getViewModelFactory(): ViewModelProvider.Factory? {
        return null
    }

    open fun isBackEnabled(): Boolean {
        return false
    }

    ///////////////////////////////////////////////////////////////////////////
    // 子类的实现方法
    ///////////////////////////////////////////////////////////////////////////

    abstract fun initData()

    /**
     * Called only on the data-binding path, after binding and the root view are set.
     */
    abstract fun initViews()

    /**
     * Must return a valid layout resource, because both paths in setupObservers inflate it.
     */
    abstract fun layoutRes(): Int

    /**
     * Called once per onCreate through setupObservers.
     */
    abstract fun observeData()
}
