/*
 * Base response handler that turns a JSON body into CommonRes<T>, with T taken from the subclass's
 * declared type argument, and on success shows the server's message as its messageStyle directs.
 * Subclasses that override onSuccess keep the message display only by calling super.
 */
package com.dalvatra.boom.net

import com.blankj.utilcode.util.GsonUtils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.dialog.CommonPromptDialog
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.ext.showIndicatorToast
import com.dalvatra.boom.ext.showSuccessToast
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.lib.net.response.BaseResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class CommonResponse<T> : BaseResponse<CommonRes<T>>() {

    /**
     * Read once per instance from the direct superclass, so it needs a class that extends
     * CommonResponse with a concrete argument, e.g. LoginResponse gives ClientLoginRes; a subclass
     * of such a class has a non-parameterized superclass and the cast throws.
     */
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    override fun onSuccess(commonRes: CommonRes<T>) {
        showResponseMessage(commonRes)
    }

    /**
     * Combines CommonRes with type into CommonRes<T> so Gson builds result as a T instead of a
     * generic map.
     */
    override fun parse(json: String): CommonRes<T> = GsonUtils.fromJson<CommonRes<T>>(json, GsonUtils.getType(CommonRes::class.java, type))

    companion object {
        val indicatorToastCode: List<Int>
            get() = indicatorToastCodes

        // Codes in this list turn the success and fail toasts of message types 0 and 1 into
        // indicator toasts.
        private val indicatorToastCodes: List<Int> = listOf(
                30011,
                30023,
                30027,
                30028
        )
    }


    private fun isIndicatorToastCode(code: Int): Boolean {
        return indicatorToastCode.contains(code)
    }

    /**
     * 展示接口返回信息
     * 仅当 code 不为 0 且 messageStyle 不为空时，根据 messageStyle 的显示策略展示提示信息
     * @param res               接口返回数据
     */
    private fun showResponseMessage(res: CommonRes<T>?) {
        // Nothing is shown at all while showUi is false.
        if (!BoomConstants.showUi) return
        // Code 0 never shows anything, and neither does a response without messageStyle.
        if (res != null && 0 != res.code) {
            res.messageStyle?.run {
                when (messageType) {
                    // Example: messageType 1 with code 30023 shows an indicator toast with last
                    // argument false, while type 1 with code 500 shows a fail toast.
                    0 -> if (isIndicatorToastCode(res.code)) {
                        showIndicatorToast(res.message, false, true)
                    } else {
                        showSuccessToast(res.message)
                    }
                    1 -> if (isIndicatorToastCode(res.code)) {
                        showIndicatorToast(res.message, false, false)
                    } else {
                        showFailToast(res.message)
                    }
                    // 类型 2 不做提示
                    2 -> {
                    }
                    else -> {
                        // Every messageType other than 0, 1 and 2 opens a prompt dialog, which
                        // receives the type itself along with title, message, code, button name
                        // and page.
                        val bundle = CommonPromptDialog.createArgument(messageType, res.messageStyle?.messageTitle, res.message, res.code, res.messageStyle?.buttonName, page = res.messageStyle?.page)
                        DialogLauncher.instance.showCommonPromptDialog(bundle)
                    }
                }
            }
        }
    }

}
