/*
 * Hides the loading indicator, then shows either a common prompt dialog with the response text or
 * a failure toast with the error message.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.dialog.CommonPromptDialog
import com.dalvatra.boom.ext.isSuccessCode
import com.dalvatra.boom.ext.showFailToast
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.utils.DialogHelper

/**
 * 根据请求结果展示提示对话框或失败提示
 */
class PromptResultListener : CommonListener<CommonRes<String>> {

    override fun onResult(res: CommonRes<String>?, code: Int, errorMsg: String) {
        DialogHelper.hideLoading()
        if (code.isSuccessCode()) {
            // On a success code, res must be non-null or the !! throws; its result string becomes
            // the dialog content.
            DialogLauncher.instance.showCommonPromptDialog(CommonPromptDialog
                    .createArgument(4, content = res!!.result, promptCode = 2))
        } else {
            errorMsg.showFailToast()
        }
    }
}
