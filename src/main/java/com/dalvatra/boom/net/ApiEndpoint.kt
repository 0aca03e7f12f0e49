/*
 * Maps each server operation to a relative path, so NetClient calls name an endpoint instead of a
 * raw string. The path is the only data a constant carries.
 */
package com.dalvatra.boom.net

import com.dalvatra.lib.net.model.HttpInterface

/**
 * Server endpoints, by path relative to BoomConstants.sandboxDomain.
 *
 * Wire format: every request is an HTTP POST to sandboxDomain + path, carrying the
 * BoomHeaderInterceptor headers (boom-client-token names the session). NetClient.request sends
 * its RequestParams form-encoded (application/x-www-form-urlencoded, every value a string; no
 * params gives an empty form); NetClient.requestWithBody sends its body as JSON (FEEDBACK,
 * POST_DATA). The server answers HTTP 200 with the JSON envelope of model.CommonRes:
 * {"code":0,"message":"...","result":<result>,"messageStyle":null}; code 0 means success.
 * POST_DATA's answer is only logged. RECHARGE_CREATE_ORDER takes the fields of
 * OrderBody.toParamBody() and returns CreateOrderRes.
 */
enum class ApiEndpoint(override val path: String) : HttpInterface {
    /**
     * Each constructor argument becomes the HttpInterface path. Editing a string moves the
     * request, while renaming a constant changes no URL.
     */
    INIT_ANDROID("init/android"),
    INIT_CONFIG("init/config"),
    PRIVACY_POLICY("init/privacy-policy"),
    SECURITY_LOGIN("security/login"),
    SECURITY_USER_INFO("security/user-info"),
    SECURITY_CHUANGLAN_LOGIN("security/chuanglan-login"),
    SECURITY_GUEST_CHECK("security/guest-check"),
    SECURITY_GUEST_LOGIN("security/guest-login"),
    SECURITY_PHONE_LOGIN("security/phone-login"),
    SECURITY_GUEST_BOUND("security/guest-bound"),
    SECURITY_GUEST_BOUND_CHUANGLAN("security/guest-bound-chuanglan"),
    SECURITY_LOGOUT("security/logout"),
    SECURITY_VERIFICATION_CODE("security/verification-code"),
    SECURITY_PHONE_CHANGE_VERIFY("security/phone-change-verify"),
    SECURITY_ACTIVATE("security/activate"),
    IDENTITY_VERIFY("identity/verify"),
    IDENTITY_STATUS("identity/status"),
    ANTIADDICTION_ACTIVE("antiaddiction/active"),
    ANTIADDICTION_REMAIN("antiaddiction/remain"),
    /**
     * This constant's name and its path do not share the same words, so search for it by the
     * constant name.
     */
    RESULT_RECHARGE_CHECK("recharge/limit-check"),
    RECHARGE_GOODS_CHECK("recharge/goods-check"),
    /**
     * CreateOrderHolder sends this endpoint through NetClient.requestWithBody, with
     * orderBody.toParamBody() and a CreateOrderResponse.
     */
    RECHARGE_CREATE_ORDER("recharge/create-order"),
    RECHARGE_ORDER_QUERY("recharge/order-query"),
    TOKEN("upload/token"),
    FEEDBACK("feedback/submit"),
    FEEDBACK_HISTORY("feedback/history"),
    FEEDBACK_DETAILS("feedback/details"),
    POST_DATA("data/collect")
}
