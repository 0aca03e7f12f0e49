package com.dalvatra.boom.dialog

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalvatra.boom.viewmodel.BaseDialogViewModel
import kotlin.jvm.internal.Ref

/***  view创建的内容处理 */
class ViewInflateAction(
    private val dialog: BaseDialog<ViewDataBinding, BaseDialogViewModel>,
    private val inflater: LayoutInflater,
    private val container: ViewGroup?,
    private val savedInstanceState: Bundle?,
    private val view: Ref.ObjectRef<View?>)
    : ((Boolean, Class<BaseDialogViewModel>?, Class<ViewDataBinding>?) -> Unit) {
    override fun invoke(
        needDataBinding: Boolean,
        modelClass: Class<BaseDialogViewModel>?,
        dataBindingClass: Class<ViewDataBinding>?
    ) {
        inflateBinding(needDataBinding)
    }

    /***
     * 需要数据绑定时通过 DataBindingUtil 加载布局并初始化数据，
     * 否则直接 inflate 布局
     */
    private fun inflateBinding(needDataBinding: Boolean) {
        if (needDataBinding) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                dialog.getLayoutId(),
                container,
                false
            )
            dialog.setBinding(binding) // 先初始化布局View
            dialog.initData(savedInstanceState) // 再在initData初始化数据
            view.element = dialog.binding.root // 这里binding已经经过初始化了
        } else {
            view.element = inflater.inflate(dialog.getLayoutId(), container, false)
        }
    }
}
