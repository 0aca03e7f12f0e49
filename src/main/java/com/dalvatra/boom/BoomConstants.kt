/*
 * Holds the SDK's shared settings and fixed keys. A few mutable fields are filled by
 * initialization with the app identity, environment and display mode; the rest are groups of
 * constant codes, header names, parameter keys, limits and timeouts. The mutable fields are
 * process-wide and are written in BoomBase.initInternal, so they hold their defaults until that
 * runs. The groups are plain Int or String constants, so nothing in the types stops a value from
 * one group being compared with another's.
 */
package com.dalvatra.boom

import kotlin.jvm.JvmField

object BoomConstants {

    @JvmField
    var sandboxEnabled: Boolean = false//是否为测试环境

    /**
     * Set from BoomBase.showUI during init and false until then.
     */
    @JvmField
    var showUi: Boolean = false

    /**
     * BOOMSDK 保存文件的基本目录
     */
    @JvmField
    var sdkBaseDir: String = "boom/"
    /**
     * BOOMSDK APP 保存文件的基本目录
     */
    @JvmField
    var appDir: String = "app/"

    /**
     * 服务器基础路径
     */
    @JvmField
    var sandboxDomain: String = ""

    /**
     * appIdValue and appKeyValue are set together, and only after both pass the non-empty check in
     * initInternal.
     */
    @JvmField
    var appIdValue: String = ""

    @JvmField
    var appKeyValue: String = ""

    @JvmField
    var appSecretValue: String = ""

    @JvmField
    var appChannelValue: String = ""

    object StartupState {
        const val STARTUP_PENDING = 0
        const val STARTUP_READY = 1
    }

    object LoginState {
        const val LOGIN_OUT = 0
        const val LOGIN_IN = 1
    }

    /**
     * BoolFlags, ToggleState, SwitchState, EnableState and BoolModes all map off to 0 and on to 1,
     * and so do the top-level SDK_FLAG constants.
     */
    object BoolFlags {
        const val FLAG_OFF = 0
        const val FLAG_ON = 1
    }

    object ResultState {
        const val RESULT_FAILED = 0
        const val RESULT_SUCCEEDED = 1
    }

    /**
     * PurchasePhases is the only state group here with three values: 0, 1 and 2.
     */
    object PurchasePhases {
        const val PHASE_ACTIVE = 0
        const val PHASE_PROCESSING = 1
        const val PHASE_FINISHED = 2
    }

    /**
     * The values of BoomRuntimeConfig.status: 1 while initializing, 2 once
     * initialized, and 0 after a privacy refusal resets it.
     */
    object SdkState {
        const val SDK_STATE_NEW = 0
        const val SDK_STATE_INITIALIZING = 1
        /**
         * initInternal answers a call made in this state with INIT_DUPLICATE, and a call made
         * while INITIALIZING with a toast; both return early.
         */
        const val SDK_STATE_READY = 2
    }

    object SignParams {
        const val T_PARAM = "t"
        const val LEN_PARAM = "len"
    }

    object ToggleState {
        const val TOGGLE_OFF = 0
        const val TOGGLE_ON = 1
    }

    const val WECHAT_PAY_STYLE_KEY = "WechatPayActivityStyle"

    object TaskTypes {
        const val TASK_ONE = 1
        const val TASK_TWO = 2
        const val TASK_THREE = 3
        const val TASK_FOUR = 4
    }

    /**
     * Every header name starts with "boom-", and the client ones add "client-" or "c-".
     */
    object HeaderKeys {
        const val APP_ID_HEADER = "boom-app-id"
        const val MAC_HEADER = "boom-c-mac"
        const val IMEI_HEADER = "boom-c-imei"
        const val ANDROID_ID_HEADER = "boom-c-android-id"
        const val TOKEN_HEADER = "boom-c-token"
        const val NICKNAME_HEADER = "boom-c-nickname"
        const val CLIENT_PTYPE_HEADER = "boom-client-ptype"
        const val CLIENT_TOKEN_HEADER = "boom-client-token"
        const val CLIENT_UUID_HEADER = "boom-client-uuid"
        const val CLIENT_UA_HEADER = "boom-client-ua"
        const val CLIENT_MODEL_HEADER = "boom-client-model"
        const val NONCE_HEADER = "boom-nonce"
        const val SIGNATURE_HEADER = "boom-signature"
        const val SIGNATURE_METHOD_HEADER = "boom-signature-method"
        const val TIMESTAMP_HEADER = "boom-timestamp"
        const val VERSION_HEADER = "boom-version"
        const val CLIENT_BMC_HEADER = "boom-client-bmc"
        const val CLIENT_SOURCE_HEADER = "boom-client-source"
    }

    object PayUrlParams {
        const val MWEB_URL = "mwebUrl"
        const val REDIRECT_URL = "redirectUrl"
        const val ORDER_STRING = "orderString"
    }

    object PayParams {
        const val PURCHASE_RESULT = "PurchaseResult"
        const val CP_NOTIFY_URL = "cpNotifyUrl"
        const val CLIENT_IP = "clientIp"
        const val CHANNEL = "channel"
        const val BODY = "body"
        const val SUBJECT = "subject"
        const val EXTRA = "extra"
        const val TOKEN = "token"
        const val TRADE_TYPE = "tradeType"
        const val AMOUNT = "amount"
        const val CP_ORDER_NO = "cpOrderNo"
        const val IMEI_MD5 = "imeiMD5"
        const val OAID_MD5 = "oaidMD5"
        const val PURCHASE_CHANNEL = "purchaseChannel"
        /**
         * This has the same text as PromptParams.PHONE_NUMBER_PARAM, so either constant gives the
         * identical key.
         */
        const val PHONE_NUMBER = "phoneNumber"
        const val ID_CARD_NUMBER = "idCardNumber"
        const val REAL_NAME = "realName"
        const val SIGNATURE = "signature"
        const val UNIQUE_ID = "uniqueId"
        const val OPEN_ID = "openId"
        const val UUID = "uuid"
        const val VERIFICATION_CODE = "verificationCode"
        const val PACKAGE_NAME = "packageName"
        const val COUNT = "count"
        const val INTERVAL = "interval"
    }

    object ReportTypes {
        const val REPORT_TYPE_ONE = 1
        const val REPORT_TYPE_TWO = 2
        const val REPORT_TYPE_THREE = 3
    }

    object PayChannel {
        const val NATIVE_CHANNEL = "NATIVE"
        const val MWEB_CHANNEL = "MWEB"
        const val APP_CHANNEL = "APP"
    }

    object PayErrorCodes {
        const val RESULT_STATUS_9000 = 9000
    }

    /**
     * 提示语相关参数常量
     */
    object PromptParams {
        const val PHONE_NUMBER_PARAM = "phoneNumber"
        const val PROMPT_CODE = "promptCode"
        const val MESSAGE_TYPE = "messageType"
        const val MESSAGE_TITLE = "messageTitle"
        const val MESSAGE_CONTENT = "messageContent"
        const val POSITIVE_BUTTON_NAME = "positiveButtonName"
        const val NEGATIVE_BUTTON_NAME = "negativeButtonName"
        const val JUMP_URL = "jumpUrl"
        const val PROMPT_CALLBACK_CONTENT = "promptCallBackContent"
        const val REAL_NAME_VERIFY_SCENE = "realNameVerifyScene"
        const val REGISTER_TYPE = "registerType"
        /**
         * The value spells "Pagetype" with a lower-case t, unlike the constant's name, and any key
         * match uses the value.
         */
        const val FROM_PAGE_TYPE = "fromPagetype"
        const val IS_CHUANGLAN_INFO_SUCCESS = "isGetChuanglanInfoSuccess"
        const val RECHARGE_PROMPT_TOAST = "rechargePromptToast"
        const val PURCHASE_ORDER_BODY = "purchaseOrderBody"
    }

    /**
     * 其他
     */
    const val SDK_FLAG_ONE = 1
    const val SDK_FLAG_ZERO = 0
    const val SDK_FLAG_ENABLED = 1
    const val SDK_FLAG_DISABLED = 0
    const val MESSAGE_KEY = "message"
    const val CODE_KEY = "code"
    const val RESULT_KEY = "result"
    const val WEB_URL_KEY = "web_url"
    const val WEB_PARAMS_STATUS_KEY = "webRequestParamsStatus"
    const val REFERER_URL_KEY = "refererUrl"
    const val REFERER_HEADER = "Referer"

    const val SDK_VERSION = "2.3.0.9"
    const val WECHAT_PACKAGE_NAME = "com.tencent.mm"

    object WechatMessages {
        const val WECHAT_NOT_DETECTED_MESSAGE = "未检测到微信客户端,请安装后重试"
    }

    object StepCodes {
        const val STEP_ONE = 0
        const val STEP_TWO = 1
        const val STEP_THREE = 2
        const val STEP_FOUR = 3
    }

    object SwitchState {
        const val SWITCH_OFF = 0
        const val SWITCH_ON = 1
    }

    object EnableState {
        const val DISABLED = 0
        const val ENABLED = 1
    }

    object BoolModes {
        const val MODE_OFF = 0
        const val MODE_ON = 1
    }

    object HttpStatus {
        const val STATUS_OK = 200
    }

    object ErrorCodes {
        const val SHANYAN_LOGIN_SUCCESS = 1000
        const val SHANYAN_SUCCESS = 1022
        const val CODE_2000 = 2000
    }

    object CodeLevels {
        const val LEVEL_0 = 0
        const val LEVEL_1 = 1
        const val LEVEL_2 = 2
        const val LEVEL_3 = 3
        const val LEVEL_4 = 4
        const val LEVEL_5 = 5
        const val LEVEL_MINUS_100 = -100
    }

    const val PAGE_SIZE_LIMIT = 40
    const val RETRY_ATTEMPTS = 3
    const val BATCH_LIMIT = 10

    const val LOG_FOLDER = "log"
    /**
     * Used both as the ILogger name and as the android.util.Log tag in BoomBase and CommonManager.
     */
    const val LOG_TAG = "BOOM"
    const val UTF8_CHARSET_NAME = "utf_8"
    const val MAX_RETRY_COUNT = 20
    /**
     * CommonManager.initHttpConfig passes this to HttpHolder's setTimeout. 20_000 ms is 20
     * seconds, ten times the 2000 ms connect and read values below.
     */
    const val NETWORK_TIMEOUT_MS = 20_000L
    //2000毫秒
    const val CONNECT_TIMEOUT_MS = 2000
    //2000毫秒
    const val READ_TIMEOUT_MS = 2000
    /**
     * 1024 × 1024 × 8 = 8,388,608 bytes, which is 8 MiB. The file size that CommonManager.initLog
     * sets is a separate 5 MiB literal.
     */
    const val MAX_LOG_FILE_BYTES = 1024L * 1024L * 8L
    const val TOKEN_VALIDITY_MINUTES = 30
    const val HMAC_ALGORITHM = "HMAC-SHA1"
}
