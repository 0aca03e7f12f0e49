/*
 * Shows a prompt dialog 320 dp wide whose texts and state travel through fragment arguments. The
 * companion's createArgument overloads write the Bundle keys. setupWindow reads the same keys back
 * into the fields, copies them into the binding and passes messageType to
 * CommonPromptViewModel.applyState. The click handlers read promptCode and jumpUrl only at click
 * time, so they see whatever setupWindow stored.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.support.annotation.StringRes
import android.view.ViewGroup
import android.view.Window
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.DialogCommonPromptBinding
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.viewmodel.CommonPromptViewModel

/**
 * Generic prompt dialog. Its title, text and button labels come from the Bundle built by
 * createArgument. Each button dismisses, then reports its click with the prompt code; confirm also
 * opens the jump URL if there is one.
 */
class CommonPromptDialog : BaseDialog<DialogCommonPromptBinding, CommonPromptViewModel>() {

    /**
     * Passed to viewModel.applyState. It stays 0 until setupWindow reads the "messageType"
     * argument.
     */
    private var messageType = 0

    /**
     * Sent with both click events so reports can tell prompts apart. It is 0 when the Bundle has
     * no "promptCode".
     */
    private var promptCode: Int = 0

    private var messageTitle: String = ""

    private var messageContent: String = ""

    private var positiveButtonName: String = ""

    private var negativeButtonName: String = ""

    /**
     * An empty value means confirm only dismisses and reports, and opens no link.
     */
    private var jumpUrl: String = ""

    override fun setupViews() = with(binding) {
        btnCancel.setOnClickListener {
            dismiss()
            // The dialog is dismissed before the event is reported, so listeners of
            // PROMPT_DIALOG_CLICK_CANCEL run after the dialog has started closing.
            OperationEventReporter.onOperationEvent(OperationEvent.PROMPT_DIALOG_CLICK_CANCEL, mapOf("promptCode" to promptCode))
        }

        btnConfirm.setOnClickListener {
            dismiss()
            // A null "page" passed to createArgument is read back as "", so no external link
            // dialog opens in that case.
            if (jumpUrl.isNotEmpty()) {
                DialogLauncher.showWebExternalLink(WebExternalLinkDialog.getStartArgument(jumpUrl))
            }
            OperationEventReporter.onOperationEvent(OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM, mapOf("promptCode" to promptCode))
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_common_prompt

    override fun initData(bundle: Bundle?) {
        // setupWindow calls applyState on this instance, so the view model has to exist before
        // that call.
        viewModel = CommonPromptViewModel()
        binding.viewModel = viewModel
    }

    override fun setupWindow(window: Window) {
        // The width is fixed at 320 dp converted to pixels, and the height wraps the message.
        val width = DensityUtils.dp2px(320F)
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)

        // Without arguments this throws, so the dialog must be started with a Bundle from
        // createArgument.
        messageType = arguments!!.getInt("messageType")
        // Bundle.getString(key, default) also returns the default when the stored value is null.
        // For example, createArgument(..., positive = null) ends up showing the localized confirm
        // label.
        messageTitle = arguments!!.getString("messageTitle", "")
        promptCode = arguments!!.getInt("promptCode")
        messageContent = arguments!!.getString("messageContent", "")
        positiveButtonName = arguments!!.getString("positiveButtonName", Utils.getApp().getString(R.string.confirm))
        negativeButtonName = arguments!!.getString("negativeButtonName", Utils.getApp().getString(R.string.cancel))
        jumpUrl = arguments!!.getString("jumpUrl", "")
        binding.tvPromptTitle.text = messageTitle
        binding.infoText.text = messageContent
        binding.btnConfirm.text = positiveButtonName
        binding.btnCancel.text = negativeButtonName

        viewModel.applyState(messageType)
    }

    override fun getDialogTag(): String = "CommonPromptDialog"

    /* ktlint-disable */
    companion object {

        /**
         * The seven types are chained by +1, so MESSAGE_TYPE_1..MESSAGE_TYPE_7 are 1..7
         * (MESSAGE_TYPE_4 is 4). The unset default of 0 is not one of them.
         */
        const val MESSAGE_TYPE_1 = 1

        const val MESSAGE_TYPE_2 = MESSAGE_TYPE_1 + 1

        const val MESSAGE_TYPE_3 = MESSAGE_TYPE_2 + 1

        const val MESSAGE_TYPE_4 = MESSAGE_TYPE_3 + 1

        const val MESSAGE_TYPE_5 = MESSAGE_TYPE_4 + 1

        const val MESSAGE_TYPE_6 = MESSAGE_TYPE_5 + 1

        const val MESSAGE_TYPE_7 = MESSAGE_TYPE_6 + 1


        /**
         * Default labels are resolved from the app context at call time, not when the dialog
         * opens. Explicit nulls are stored as nulls and replaced by setupWindow's defaults later.
         */
        fun createArgument(type: Int,
                           title: String? = Utils.getApp().getString(R.string.prompt),
                           content: String?,
                           promptCode: Int = 0,
                           positive: String? = Utils.getApp().getString(R.string.confirm),
                           negative: String? = Utils.getApp().getString(R.string.cancel),
                           page: String? = null) =
            Bundle().apply {
                putInt("messageType", type)
                putString("messageTitle", title)
                putString("messageContent", content)
                putInt("promptCode", promptCode)
                putString("jumpUrl", page)
                putString("positiveButtonName", positive)
                putString("negativeButtonName", negative)
            }

        /**
         * Resource ids are turned into strings here and forwarded to the String overload.
         * contentRes has no default, so callers must always pass a message.
         */
        fun createArgument(type: Int,
                           @StringRes title: Int = R.string.prompt,
                           @StringRes contentRes: Int,
                           promptCode: Int = 0,
                           @StringRes positive: Int = R.string.confirm,
                           @StringRes negative: Int = R.string.cancel,
                           jumpUrl: String? = null) =
            createArgument(type, Utils.getApp().getString(title), Utils.getApp().getString(contentRes), promptCode, Utils.getApp().getString(positive), Utils.getApp().getString(negative), jumpUrl)
    }
    /* ktlint-enable */
}
