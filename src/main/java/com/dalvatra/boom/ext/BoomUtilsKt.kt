/*
 * Shared helpers that read a class's generic binding and view-model type arguments, check success
 * and business codes, append query parameters, toggle view visibility and build the clickable
 * privacy policy text.
 */
package com.dalvatra.boom.ext

import android.arch.lifecycle.ViewModel
import android.databinding.ViewDataBinding
import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.callback.ManualBindingMarker
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.library.BoomRuntimeConfig
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 组件库一些通用提取方法
 */

/**
 * 重复代码提取
 */
fun Any.resolveBindingTypes(
    callback: (Boolean, Class<*>?, Class<*>?) -> Unit
) {
    val type: Type? = this.javaClass.genericSuperclass
    // A class marked with ManualBindingMarker, or one whose direct superclass is not generic,
    // reports false with no types.
    if (this is ManualBindingMarker || type !is ParameterizedType) {
        callback(false, null, null)
        return
    }
    val parameter = type.actualTypeArguments
    if (parameter.size < 2) {
        callback(false, null, null)
        return
    }
    // The first two type arguments are cast to Class, so they are expected to be concrete classes
    // rather than parameterized or wildcard types.
    val binding = parameter[0] as Class<*>
    val viewModel = parameter[1] as Class<*>
    val isShouldAutoBinding = (binding as Any) !is ViewDataBinding && (viewModel as Any) !is ViewModel
    callback(isShouldAutoBinding, binding, viewModel)
}

/**
 * 判断code是否表示成功
 */
fun isSuccessCode(code: Int) = code == BusinessCode.SUCCESS_CODE.code

@JvmName("isSuccessCodeExt")
fun Int.isSuccessCode() = isSuccessCode(this)

fun String?.appendQueryParam(key: String, value: String): String {
    // The query is started with ? or extended with &, and key and value are not encoded. For
    // example, "a/b" with k and v gives "a/b?k=v", "a/b?x=1" gives "a/b?x=1&k=v", and null gives
    // an empty string.
    return this?.run {
        val param =
            if (this.contains("?")) ("&$key=$value")
            else ("?$key=$value")
        return toString() + param
    } ?: kotlin.run {
        ""
    }
}

fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun SpanUtils.appendPrivacyPolicy(): SpanUtils {
    if (BoomRuntimeConfig.require().privacyPolicy == null) {
        return this
    }
    BoomRuntimeConfig.require().privacyPolicy!!.let {
        for ((j, i) in it.parseList.withIndex()) {
            //拼接
            this.append(i.content).setForegroundColor(
                ContextCompat.getColor(
                    Utils.getApp(),
                    R.color.userPolicyColor2
                )
            ).setBold()
                .setClickSpan(
                    PrivacyPolicySpan(i)
                )
            // A separator goes only after items whose index is below size minus one, so with three
            // items it follows the first and second.
            if (j < BoomRuntimeConfig.require().privacyPolicy!!.parseList.size
                    .run {
                        return@run this - 1
                    }) {
                //最后一个不添加分隔符
                this.append(Utils.getApp().getString(R.string.don))
                    .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor))
            }
        }
    }
    return this
}

/**
 * 40000~40100 的code做业务code使用
 */
fun Int.isBusinessErrorCode(): Boolean {
    // Both bounds are inclusive.
    return 40000 <= this && 40100 >= this
}
