/*
 * Builds the dialog's content view and hands it back through the shared ObjectRef, because invoke
 * returns Unit. With data binding, the layout is inflated into a binding that is stored on the
 * dialog before initData runs. Otherwise the layout is inflated plainly, and initData is not
 * called here.
 */
package com.dalvatra.boom.dialog

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

/***  view创建的内容处理 */
class ViewInflateAction<T : ViewDataBinding>(
    private val dialog: BaseDialog<T, *>,
    private val inflater: LayoutInflater,
    private val container: ViewGroup?,
    private val savedInstanceState: Bundle?,
    private val view: Ref.ObjectRef<View?>)
    : ((Boolean, Class<*>?, Class<*>?) -> Unit) {
    override fun invoke(
        needDataBinding: Boolean,
        modelClass: Class<*>?,
        dataBindingClass: Class<*>?
    ) {
        inflateBinding(needDataBinding)
    }

    /***
     * 需要数据绑定时通过 DataBindingUtil 加载布局并初始化数据，
     * 否则直接 inflate 布局
     */
    private fun inflateBinding(needDataBinding: Boolean) {
        if (needDataBinding) {
            val binding = DataBindingUtil.inflate<T>(
                inflater,
                dialog.getLayoutId(),
                container,
                false
            )
            // The binding must be assigned before initData, because implementations such as
            // WebExternalLinkDialog.initData read views through binding.
            dialog.binding = binding // 先初始化布局View
            dialog.initData(savedInstanceState) // 再在initData初始化数据
            view.element = dialog.binding.root // 这里binding已经经过初始化了
        } else {
            // attachToRoot is false in both branches, so the view comes back unattached, and
            // container only supplies layout parameters.
            view.element = inflater.inflate(dialog.getLayoutId(), container, false)
        }
    }
}
