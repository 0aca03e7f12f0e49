/*
 * Lists result codes with their messages and a flag for whether each comes from the server, and
 * turns any entry into a small JSON result string for callers.
 */
package com.dalvatra.boom.enums

import com.blankj.utilcode.util.GsonUtils

/**
 * serverCode is true only for the 4xxxx entries below; every other entry, including SUCCESS_CODE
 * at 0 and the positive 1006, has it false.
 */
enum class BusinessCode(val code: Int, val message: String, val serverCode: Boolean) {
    SUCCESS_CODE(0, "成功", false),
    INIT_FAILED_PACKAGE_SIGNATURE(-500, "初始化验证包名签名失败", false),
    INIT_FAILED_GET_CONFIG(-501, "初始化获取配置失败", false),
    INIT_FAILED_NOT_AGREE_POLICY(-502, "初始化失败，不同意隐私政策", false),
    INIT_FAILED_FETCH_POLICY(-503, "初始化失败，更新隐私政策失败", false),
    INIT_DUPLICATE(-1001, "重复初始化", false),
    RETURN_DATA_ERROR(-1002, "返回数据异常", false),
    PURCHASE_ALI_PAY_ERROR(-1003, "支付宝充值失败", false),
    PURCHASE_ORDER_CHECK_ERROR(-1005, "订单检查失败", false),
    PURCHASE_ORDER_CHECK_LIMIT(1006, "订单限额", false),
    USER_CLOSE_LOGIN_PAGE(-2001, "用户关闭登录界面", false),
    USER_LOGOUT(-2002, "用户退出登录", false),
    USER_ABANDON_LOGIN(-2003, "用户放弃登录", false),
    USER_CLOSE_REAL_NAME_PAGE(-3001, "用户关闭实名认证界面", false),
    USER_CLOSE_BIND_PHONE_PAGE(-3002, "用户关闭手机号绑定界面", false),
    ACCOUNT_ALREADY_REAL_NAME(-3003, "当前账号已实名，无需再次实名认证", false),
    BIND_PHONE_SUCCESS(-3004, "绑定手机号成功", false),
    REAL_NAME_SUCCESS(-3005, "实名认证成功", false),
    USER_CLOSE_PURCHASE(-4001, "用户关闭支付界面", false),
    PARAMETER_INVALID(-4002, "参数错误", false),
    WX_NOT_INSTALLED(-4003, "未检测到微信客户端,请安装后重试", false),
    PURCHASE_AMOUNT_INVALID(-4004, "充值金额异常", false),
    PURCHASE_UNIQUE_GOODS_MANY_TIMES(-4005, "购买商品达到上限", false),
    PURCHASE_CHANNEL_UNSUPPORTED(-4006, "不支持的支付渠道", false),
    LOGIN_FAILED_NOT_INIT(-5000, "登录失败，SDK未初始化", false),
    LOGIN_FAILED_EMPTY_TOKEN(-5001, "自动登录失败，无有效token", false),
    GET_WATCHMAN_TOKEN_ERROR(-6000, "获取风控token失败", false),
    ABORT_FEED_BACK(-6100, "用户取消问题反馈", false),

    /**
     * Entries from here on carry serverCode true and use codes between 40001 and 40017, with gaps
     * in the numbering.
     */
    NON_REAL_NAME_USER_REMAINING_TIME_REMINDER(40001, "未实名用户的剩余时长提醒", true),
    NON_REAL_NAME_USER_NO_REMAINING_TIME_IN_LOGIN_REMINDER(40002, "未实名用户的剩余时长结束提醒（登录）", true),
    NON_REAL_NAME_USER_NO_REMAINING_TIME_IN_GAME_REMINDER(40003, "未实名用户的剩余时长结束提醒（游戏中）", true),
    UNDER_18_YEARS_REMAINING_TIME_REMINDER(40004, "未满18岁用户的剩余时长提醒", true),
    GAME_TIME_IN_NON_CURFEW_TIME_PROMPT(40005, "宵禁时间登录", true),
    GAME_TIME_IN_NON_CURFEW_TIME_PROMPT_IN_GAME(40015, "已到达宵禁时间", true),
    END_REMINDER_OF_WORKING_DAYS_UNDER_18_YEARS_OLD_IN_GAME(40016, "工作日未满18岁时长结束提醒（游戏中）", true),
    END_REMINDER_OF_HOLIDAY_UNDER_18_YEARS_OLD_IN_GAME(40017, "节假日未满18岁时长结束提醒（游戏中）", true);

    /**
     * Builds a map holding code and then message, and serializes it with GsonUtils; a non-null
     * insteadMsg replaces the stored message, so USER_LOGOUT.jsonResult("x") yields code -2002
     * with message "x", while a null argument keeps the enum's own message.
     */
    fun jsonResult(insteadMsg: String? = null): String {
        val msg = insteadMsg ?: message
        val map = mutableMapOf<String, Any>()
        map["code"] = code
        map["message"] = msg
        return GsonUtils.toJson(map)
    }
}
