/*
 * Shows a full-screen WebView dialog for a URL passed in arguments. getStartArgument builds the
 * bundle that parseArguments reads back during initData, after which the loading overlay and the
 * WebView are set up. Pages under the sandbox domain receive this dialog as the "boom" JavaScript
 * interface. Through it they can close the dialog, report a phone change, or request parameters
 * and theme data, and replies return as JavaScript through evaluateJs. In cashier styles the
 * dialog closes itself on its second onResume.
 */
package com.dalvatra.boom.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.ActivityWebExternalLinkBinding
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.library.BoomSkinConfig
import com.dalvatra.boom.library.DialogLauncher
import com.dalvatra.boom.login.AccountManager
import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.net.HttpHolder
import com.dalvatra.boom.utils.DeviceModelUtils
import com.dalvatra.boom.viewmodel.BaseDialogViewModel
import com.dalvatra.lib.log.ILogger

/**
 * 打开外链的界面
 *
 */
internal open class WebExternalLinkDialog : BaseDialog<ActivityWebExternalLinkBinding, BaseDialogViewModel>() {

    companion object {

        const val APP_NAME = "boom"

        const val JS_BRIDGE_NAME = "boom"

        /**
         * The keys here must match parseArguments. With only a URL given, refererUrl is empty, and
         * style -1 is not a cashier style. Status 4 is neither 1 nor 2, so phoneChangeSuccess
         * would only log out.
         */
        fun getStartArgument(
            url: String?,
            refererUrl: String? = "",
            wechatPayActivityStyle: Int = -1,
            webRequestParamsStatus: Int = 4
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("web_url", url)
            bundle.putString("refererUrl", refererUrl)
            bundle.putInt("WechatPayActivityStyle", wechatPayActivityStyle)
            bundle.putInt("webRequestParamsStatus", webRequestParamsStatus)
            return bundle
        }
    }

    internal var webUrl: String = ""

    /***  设置请求webUrl的refererUrl */
    internal var refererUrl: String = ""

    /** 页面样式，为 2 时使用收银台背景 */
    private var webPayStyle: Int = -1

    /***  webview发请求的网络参数状态 */
    private var webRequestParamsStatus: Int = -1

    /***  是否为首次 onResume */
    private var isFirstResume = true

    /***  收银台样式的 loading 动画 */
    private var loadingAnimator: ObjectAnimator? = null

    override fun getDialogTag(): String = "WebExternalLink"

    override fun getLayoutId(): Int = R.layout.activity_web_external_link

    override fun setupViews() {
        binding.backIcon.setOnClickListener(WebExternalLinkBackClickListener(this))
    }

    override fun setupWindow(window: Window) {
        // Only style 2 gets the cashier background; style 1 and all other values get white. This
        // reads webPayStyle, which stays -1 unless parseArguments has already run.
        if (webPayStyle != 2) {
            binding.urlText.setBackgroundResource(R.color.white)
        } else {
            binding.urlText.setBackgroundResource(R.drawable.shape_background_cahsier)
        }
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog!!.setOnKeyListener(WebExternalLinkKeyListener(this))
    }

    override fun initData(bundle: Bundle?) {
        // Arguments are parsed first because initContent reads webPayStyle, webUrl and refererUrl.
        parseArguments()
        initContent()
    }

    private fun parseArguments() {
        // An argument bundle must be present, or !! throws. Missing keys fall back to "" and -1,
        // and a null web_url stored by getStartArgument also reads back as "".
        val arguments = this.arguments!!
        webUrl = arguments.getString("web_url", "")
        refererUrl = arguments.getString("refererUrl", "")
        webRequestParamsStatus = arguments.getInt("webRequestParamsStatus", -1)
        webPayStyle = arguments.getInt("WechatPayActivityStyle", -1)
    }

    private fun initContent() {
        // The loading overlay is shown only for cashier styles 1 and 2.
        setLoadingVisible(isCashierStyle())
        setupWebView()
    }

    private fun setupWebView() {
        loadUrl(binding.webView, webUrl)
        binding.webView.webViewClient = WebExternalLinkViewClient(this)
        binding.webView.webChromeClient = WebExternalLinkChromeClient(this)
    }

    /**
     * 判断是否收银台样式（样式为 1 或 2）
     */
    internal fun isCashierStyle(): Boolean =
        webPayStyle == 2 || webPayStyle == 1

    /**
     * 是否本 SDK 服务器的页面：只有这些页面能调用 JS bridge
     */
    internal fun isOwnPage(url: String?): Boolean =
        BoomConstants.sandboxDomain.isNotEmpty() && url?.startsWith(BoomConstants.sandboxDomain) == true

    private fun registerEventListener() {
        // Called only from the status 1 branch of phoneChangeSuccess, after the re-login prompt is
        // shown.
        OperationEventReporter.addListener(WebExternalLinkEventListener(this))
    }

    /**
     * 向 H5 发送请求参数
     */
    private fun sendWebRequestParams() {
        val phoneBrand = DeviceModelUtils.getPhoneBrand()
        val phoneModel = DeviceModelUtils.getPhoneModel()
        // The third argument is the concatenation of sandboxDomain and appDir.
        val androidId = "${BoomConstants.sandboxDomain}${BoomConstants.appDir}"
        // Produces a setWebRequestParams call whose three values are each wrapped in double quotes
        // as JavaScript string literals.
        val sendContent = "setWebRequestParams(\"$phoneBrand\",\"$phoneModel\",\"$androidId\")"
        evaluateJs(sendContent)
    }

    /**
     * H5 调用，关闭 Web 页面
     */
    @JavascriptInterface
    fun closeWebPage() {
       dismiss()
    }

    /**
     * loading 动画设置
     */
    private fun setLoadingVisible(visible: Boolean = false) {
        binding.llWait.visibility = if (visible) View.VISIBLE else View.GONE
        animateLoading(visible)
    }

    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    open fun loadUrl(webView: WebView, url: String?) {
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.defaultTextEncodingName = "utf_8"
        val userAgent = webView.settings.userAgentString
        // The app name is appended after a space, so the user agent ends with " boom".
        webView.settings.setUserAgentString(String.format("%s %s", userAgent, APP_NAME))
        webView.settings.domStorageEnabled = true
        // The cap is 8 × 1024 × 1024 = 8388608 bytes of app cache, stored under the app's cache
        // directory.
        webView.settings.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
        val appCachePath = Utils.getApp().cacheDir
        webView.settings.setAppCachePath(appCachePath.absolutePath)
        webView.settings.allowFileAccess = true
        webView.settings.setAppCacheEnabled(true)
        // isOwnPage is false for a null URL or an empty sandboxDomain, so only URLs that start
        // with a configured sandbox domain get the bridge.
        if (isOwnPage(url)) {
            webView.addJavascriptInterface(this@WebExternalLinkDialog, JS_BRIDGE_NAME) // 供本服务器的 H5 页面调用
        }
        val extraHeader = HashMap<String, String>()
        // The Referer header is sent even when refererUrl is empty.
        extraHeader["Referer"] = refererUrl
        webView.loadUrl(url ?: "", extraHeader)
    }

    override fun onDestroy() {
        // The infinite animator is cancelled and the WebView destroyed before the base class tears
        // the dialog down.
        loadingAnimator?.cancel()
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The first resume only clears the flag. Any later resume in style 1 or 2, such as
        // returning after the dialog was covered, closes the page and reports CLOSE_WX_H5_PAY_WEB;
        // in other styles a resume never closes it.
        if (!isFirstResume && isCashierStyle()) {
            ILogger.getLogger("BOOM").warn("wx h5 pay finish, finish web page")
            dismiss()
            OperationEventReporter.onOperationEvent(OperationEvent.CLOSE_WX_H5_PAY_WEB)
        }
        isFirstResume = false
    }

    /**
     * h5 调用
     * 修改手机号成功
     */
    @JavascriptInterface
    @Throws(Exception::class)
    fun phoneChangeSuccess(result: String?) {
        // 登出当前用户
        AccountManager.instance.logout()
        // Logout has already happened for every status. Status 1 shows a re-login prompt and
        // listens for its events, status 2 closes the page and reports PHONE_CHANGE_SUCCESS, and
        // other values do nothing more.
        if (webRequestParamsStatus == 1) {
            val argument = CommonPromptDialog.createArgument(
                CommonPromptDialog.MESSAGE_TYPE_4,
                R.string.prompt,
                R.string.changePhoneNumberSuccessPleaseReLogin,
                4)
            DialogLauncher.instance.showCommonPromptDialog(argument)
            registerEventListener()
        } else if (webRequestParamsStatus == 2) {
            dismiss()
            OperationEventReporter.onOperationEvent(OperationEvent.PHONE_CHANGE_SUCCESS)
        }
    }

    @JavascriptInterface
    @Throws(Exception::class)
    fun setNewWebRequestParams() {
        // HttpHolder.instance must be set; otherwise !! throws before any parameters reach the
        // page.
        HttpHolder.instance!!.appId().setAppId()
        sendWebRequestParams()
    }

    @JavascriptInterface
    @Throws(Exception::class)
    fun setNewWebResourceTheme() {
        val webResourceTheme = BoomSkinConfig.instance.skinJson
        // skinJson is inserted without quotes, so JSON text arrives in the page as a JavaScript
        // object argument.
        val contentStringBuilder = StringBuilder("setWebResourceTheme(")
        contentStringBuilder.append(webResourceTheme).append(")")
        evaluateJs(contentStringBuilder.toString())
    }

    private fun evaluateJs(jsStatement: String) {
        // Posting to the WebView queues the JavaScript on the UI thread, which the bridge methods
        // that call evaluateJs do not run on.
        binding.webView.post(EvaluateJsRunnable(this, jsStatement))
    }

    private fun animateLoading(show: Boolean) {
        if(!show){
            return
        }
        // Seven evenly spaced keyframes split each 4000 ms cycle into six steps: hold at 0, turn
        // to 180, hold for two steps, turn to 360, then hold.
        val animator = ObjectAnimator.ofFloat(
            binding.shareIcon, "rotation", 0f, 0f,
            180f, 180f, 180f, 360f, 360f
        )
        animator.duration = 4000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        // The animator is stored so that onDestroy can cancel the otherwise endless repetition.
        loadingAnimator = animator
    }
}
