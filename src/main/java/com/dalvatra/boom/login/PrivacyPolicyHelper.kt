/*
 * Gates SDK setup behind the privacy policy. checkPrivacyPolicy starts a policy request whose
 * callback receives next. The version helpers compare the stored accepted version with the
 * server's, and the dialog helpers show a prompt and register a listener with
 * OperationEventReporter for the user's choice. runWhenActivityReady defers work until an activity
 * exists.
 */
package com.dalvatra.boom.login

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.enums.BusinessCode
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.model.PrivacyPolicyRes
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger

/**
 * 隐私协议帮助类
 */
object PrivacyPolicyHelper {

    /**
     * 检查隐私协议
     * @param next 回调参数依次为：是否成功（已同意隐私协议并初始化）、是否本次在弹窗中刚同意隐私协议、业务码
     */
    fun checkPrivacyPolicy(next: (isSuccess: Boolean, isChecked: Boolean, businessCode: BusinessCode) -> Unit) {
        BoomInitializer.requestPrivacyPolicy(PrivacyPolicyCheckCallback(next))
    }

    /**
     * 本地保存的隐私协议版本是否与后台一致
     */
    internal fun isPolicyAccepted(lastVersionRes: PrivacyPolicyRes): Boolean {
        // The version is normally stored as a string, but the key may hold an int. Reading that
        // int as a string throws ClassCastException, so it is read again as an int and converted,
        // e.g. 3 becomes "3".
        val privacyPolicyVersion = try {
            SharedUtils.getString("privacyPolicyVersion", "-1")
        } catch (e: ClassCastException) {
            // 兼容以int类型保存的版本号
            ILogger.getLogger("BOOM").warn("read privacy policy version int type again")
            SharedUtils.getInt("privacyPolicyVersion", -1).toString()
        }
        ILogger.getLogger("BOOM")
            .debug("privacyPolicyVersion is $privacyPolicyVersion and lastVersion is ${lastVersionRes.privacyPolicyVersion}")
        // Compared as strings. A stored int 3 therefore matches a server version "3" once it has
        // been converted.
        return lastVersionRes.privacyPolicyVersion == privacyPolicyVersion
    }

    /**
     * 保存用户已同意的隐私协议版本，并确认保存后的版本与后台一致
     */
    internal fun acceptDoubleCheck(lastVersionRes: PrivacyPolicyRes): Boolean {
        // Writes the version as a string, then re-reads it through isPolicyAccepted, so the return
        // value reports whether the stored value now matches.
        SharedUtils.putString("privacyPolicyVersion", lastVersionRes.privacyPolicyVersion)
        return isPolicyAccepted(lastVersionRes)
    }

    /**
     * 初始化
     */
    internal fun initSdk() {
        // 初始化一键登录
        OneKeyLoginHelper.init(Utils.getApp())
        // Runs right after one-key login init and uses the same initSdk entry point.
        QiniuUploader.init()
    }

    /**
     * 显示隐私协议弹窗，并监听用户的选择
     */
    internal fun acceptPrivacyPolicy(lastVersionRes: PrivacyPolicyRes, listener: (isSuccess: Boolean) -> Unit) {
        // The dialog is shown first, then a listener carrying both the result callback and the
        // version is registered to hear the user's choice.
        DialogLauncher.showPrivacyPolicyDialog(lastVersionRes)
        OperationEventReporter.addListener(PrivacyPromptAcceptListener(listener, lastVersionRes))
    }

    /**
     * 调起弹窗，并监听用户的选择
     */
    internal fun showPrivacyDialog(lastVersionRes: PrivacyPolicyRes, listener: (isSuccess: Boolean) -> Unit) {
        // Same order as acceptPrivacyPolicy, but it shows the give-up dialog and registers a
        // decision listener.
        DialogLauncher.showGiveUpTheGameDialog()
        OperationEventReporter.addListener(PrivacyPromptDecisionListener(lastVersionRes, listener))
    }

    /**
     * 存在顶层activity时直接执行next，否则等待activity创建后再执行
     */
    fun runWhenActivityReady(next: () -> Unit) {
        // With no top activity, an ActivityCreatedListener is registered, so next runs once on the
        // next activity creation.
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity != null) {
            ILogger.getLogger("BOOM").info("top activity $topActivity not null, ready to next")
            next.invoke()
        } else {
            ILogger.getLogger("BOOM").warn("top activity is null, wait to activity create")
            // activity等待逻辑
            ActivityUtils.addActivityLifecycleCallbacks(ActivityCreatedListener(next))
        }
    }
}
