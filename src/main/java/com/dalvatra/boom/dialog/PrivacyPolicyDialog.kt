/*
 * Shows the privacy policy text full screen, with disagree and agree buttons handled by separate
 * listener classes. The text arrives through the argument built by createArgument and is applied
 * in setupWindow. setupWindow also registers PrivacyPolicyLayoutListener on the scroll view's tree
 * observer so it can react after layout.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.DialogPrivacyPolicyBinding
import com.dalvatra.boom.viewmodel.BaseDialogViewModel
import com.dalvatra.boom.viewmodel.CommonPromptViewModel

/**
 * 隐私政策对话框
 */
class PrivacyPolicyDialog : BaseDialog<DialogPrivacyPolicyBinding, BaseDialogViewModel>() {

    companion object {
        /**
         * Packs the text under the key that setupWindow reads back.
         */
        fun createArgument(content: String): Bundle {
            return Bundle().apply {
                putString("messageContent", content)
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        viewModel = CommonPromptViewModel()
        binding.viewModel = viewModel
    }

    override fun setupViews() {
        binding.firstButton.setOnClickListener(PrivacyDisagreeClickListener(this))
        binding.secondButton.setOnClickListener(PrivacyAgreeClickListener(this))
    }

    override fun getLayoutId(): Int = R.layout.dialog_privacy_policy

    /** 设定对话框的宽高并填充内容 */
    override fun setupWindow(window: Window) {
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
        // A missing argument falls back to an empty string, so setText never receives null.
        messageContent = arguments.getString("messageContent", "")
        // The String overload parses the policy's HTML into links.
        binding.infoText.setText(messageContent)
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(PrivacyPolicyLayoutListener(this))
    }

    override fun getDialogTag(): String = "PrivacyPolicyDialog"

    /** 展示的字符串 */
    private var messageContent: String = ""

}
