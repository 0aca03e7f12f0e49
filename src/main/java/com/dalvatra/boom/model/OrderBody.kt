/*
 * Holds an order request and builds its signed parameter map. toParamBody puts the fields into a
 * key-sorted map and flattens it into a key=value string. It signs that string with the app id and
 * adds the result under "sign".
 */
package com.dalvatra.boom.model

import com.blankj.utilcode.util.GsonUtils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.sign.SignatureProvider
import java.util.TreeMap

data class OrderBody(
    var amount: Int = 0,
    var body: String,
    var cpOrderNo: String,
    var goodsCount: Int = 1,
    var goodsId: String? = null,
    var openId: String,
    var purchaseChannel: Int = -1,
    var subject: String,
    var extra: Map<String, Any> = emptyMap(),
    var sign: String = ""
) :
    BaseModel() {

    // Joins the entries as key=value pairs separated by '&'
    private fun flatMapToSignString(map: TreeMap<String, Any>): String {
        var s = ""
        map.entries.forEach {
            s += "&" + it.key + "=" + it.value
        }
        // Drops the leading '&'. An empty map would throw here, but toParamBody always adds
        // several keys first.
        return s.substring(1)
    }


    fun priceYuan(): String {
        // Divides amount by 100 and formats it to two decimals, e.g. 1999 gives "19.99".
        return String.format("%.2f", amount / 100f)
    }


    fun toParamBody(): Map<String, Any> {
        //需要按照key字典序排序 treeMap
        val paramsMap: TreeMap<String, Any> = TreeMap<String, Any>()
        paramsMap["amount"] = amount
        paramsMap["body"] = body
        paramsMap["openId"] = openId
        paramsMap["cpOrderNo"] = cpOrderNo
        // A null goodsId leaves the key out, so it is neither signed nor sent.
        goodsId?.let {
            paramsMap["goodsId"] = it
        }
        paramsMap["goodsCount"] = goodsCount
        paramsMap["purchaseChannel"] = purchaseChannel
        paramsMap["subject"] = subject
        paramsMap["extra"] = GsonUtils.toJson(extra)
        val paramString = flatMapToSignString(paramsMap)
        // Computed before "sign" is inserted, so the signature covers every other key in sorted
        // order.
        val sign = SignatureProvider.getInstance().signer().sign(paramString, BoomConstants.appIdValue)
        paramsMap["sign"] = sign
        return paramsMap
    }
}
