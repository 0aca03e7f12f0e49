/*
 * Holds phone-info fields from the 闪验 service, and its helpers turn the protocol name and carrier
 * code into display text.
 */
package com.dalvatra.boom.model

/**
 * 闪验
 */
class ShanYanPhoneInfoRes : BaseModel {

    /**
     * Defaults to -1 until a constructor sets it; the one-argument constructor leaves every text
     * field as an empty string.
     */
    var innerCode = -1
    var innerDesc: String? = ""
    var message: String? = ""
    var number: String? = ""
    var protocolName: String? = ""
    var protocolUrl: String? = ""
    var telecom: String? = ""

    constructor(innerCode: Int) {
        this.innerCode = innerCode
    }

    constructor(innerCode: Int, innerDesc: String, message: String, number: String, protocolName: String, protocolUrl: String, telecom: String) {
        this.innerCode = innerCode
        this.innerDesc = innerDesc
        this.message = message
        this.number = number
        this.protocolName = protocolName
        this.protocolUrl = protocolUrl
        this.telecom = telecom
    }

    /**
     * Wraps the name in 《》 exactly once, so 'A' becomes '《A》' and '《A' becomes '《A》'; a null or
     * empty name yields an empty string.
     */
    fun getFormattedProtocolName(): String? {
        protocolName?.let{
            return when {
                it.isEmpty() -> ""
                it.startsWith("《") && it.endsWith("》") -> it
                it.startsWith("《") -> "$it》"
                it.endsWith("》") -> "《$it"
                else -> "《$it》"
            }
        } ?: kotlin.run {
            return ""
        }
    }

    /**
     * 中国移动--CMCC
     * 中国联通--CUCC
     * 中国电信--CTCC
     */
    @Suppress("SpellCheckingInspection")
    fun getTelecomName(): String {
        // Matches only all-upper or all-lower codes, so 'Cmcc' or null falls through to the
        // unknown-carrier text.
        when (telecom) {
            "CMCC", "cmcc" -> return "中国移动"
            "CUCC", "cucc" -> return "中国联通"
            "CTCC", "ctcc" -> return "中国电信"
        }
        return "未知运营商"
    }
}
