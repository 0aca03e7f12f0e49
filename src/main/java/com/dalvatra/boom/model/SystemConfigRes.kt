/*
 * Mutable system configuration model whose fields keep their defaults, such as a code length of 4,
 * until overwritten.
 */
package com.dalvatra.boom.model

class SystemConfigRes : BaseModel() {

    var codeLength = 4

    var loginStyle: List<String> = ArrayList()

    var loginSwitchTime = 3

    var purchaseChannel: List<String> = ArrayList()

    var purchaseNotice: String? = ""

    var serviceMail: String? = ""

    var serviceTel: String? = ""

    var antiAddictionGuestLimitMinute = 0

    var antiAddictionInterval = 0

    var antiAddictionSwitch = 0

    var antiAddictionWarmPrompt: String? = ""

    var guestIdentity = 0

    var loginRealNameVerify = 0

    var payRealNameVerify = 0

    var realNameRechargeLimit = 0

    var sandboxMark = 0

    /**
     * Defaults to 1, unlike the zero-default switch fields above it.
     */
    var yidunMode = 1

    var logoMark = 1

    companion object {
        /**
         * Fixed serialization version id, stored as a static constant on the class.
         */
        private const val serialVersionUID = 7065248432713856392L
    }
}
