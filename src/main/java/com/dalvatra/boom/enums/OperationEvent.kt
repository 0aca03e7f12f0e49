package com.dalvatra.boom.enums

/**
 * 行为事件
 */
enum class OperationEvent(
    /**
     * 行为事件Id
     */
    val eventId: Int,
    /**
     * 行为事件名称
     */
    val eventName: String,
    /**
     * 是否需要上报
     */
    val uploadEvent: Boolean
) {
    /**
     * sdk初始化成功
     */
    INIT_SUCCESS(1, "初始化成功", true),

    /**
     * sdk初始化失败
     */
    INIT_FAILURE(2, "初始化失败", true),

    /**
     * 注册成功
     */
    REGISTER_SUCCESS(3, "注册成功", true),

    /**
     * 登录失败
     */
    LOGIN_FAILURE(4, "登录失败", true),

    /**
     * 登录成功
     */
    LOGIN_SUCCESS(5, "登录成功", true),

    /**
     * 点击收银台
     */
    CASHIER_CLICK(6, "点击收银台", true),

    /**
     * 收银台失败
     */
    CASHIER_FAILURE(7, "收银台失败", true),

    /**
     * 创建订单成功
     */
    CREATE_ORDER_SUCCESS(8, "创建订单成功", true),

    /**
     * 创建订单失败
     */
    CREATE_ORDER_FAILURE(9, "创建订单失败", true),

    /**
     * 支付成功
     */
    PAY_SUCCESS(10, "支付成功", true),

    /**
     * 用户授权隐私
     */
    AGREE_POLICY(11, "用户授权隐私", true),

    /**
     * 客户端错误码
     */
    CLIENT_ERROR(12, "客户端错误码", true),

    /**
     * 调用登录接口
     */
    INVOKE_LOGIN(13, "调用登录接口", true),

    /**
     * 手机号页面有输入
     */
    LOGIN_ENTER_PHONE(14, "手机号页面有输入", true),

    /**
     * 验证码界面有输入
     */
    LOGIN_ENTER_CODE(15, "验证码界面有输入", true),

    /**
     * 创蓝获取手机号结果
     */
    CL_GET_PHONE_INFO(16, "创蓝获取手机号结果", true),

    /**
     * 绑定手机号成功
     */
    BINDING_PHONE(17, "绑定手机号成功", true),

    /**
     * 登录/绑定验证码获取成功
     */
    LOGIN_BINDING_GET_CODE_SUCCESS(1000, "登录/绑定验证码获取成功", true),

    /**
     * 登录/绑定验证码获取失败
     */
    LOGIN_BINDING_GET_CODE_FAILURE(1001, "登录/绑定验证码获取失败", true),

    /**
     * 自动登录过程中点击切换
     */
    AUTO_LOGIN_CLICK_CHANGE_ACCOUNT(1002, "自动登录过程中点击切换", true),

    /**
     * 验证码绑定手机号失败
     */
    CODE_BIND_PHONE_FAILED(1022, "验证码绑定手机号失败",true),

    /**
     * 易盾初始化失败
     */
    YI_DUN_INIT_ERROR(2001, "易盾初始化失败", true),

    /**
     * 创蓝闪验初始化失败
     */
    SHANYAN_INIT_ERROR(2002, "创蓝闪验初始化失败", true),

    /**
     * 获取设备信息失败
     */
    DEVICE_INFO_GET_ERROR(2003, "获取设备信息失败", true),

    /**
     * 手机号登录成功
     */
    PHONE_LOGIN_SUCCESS(10000000, "手机号登录成功", false),

    /**
     * 开始一键绑定手机号
     */
    SELECT_ONE_KEY_BIND_PHONE(10000001, "开始一键绑定手机号", false),

    /**
     * 传递手机号验证码
     */
    DISPATCH_VERIFICATION_CODE(10000002, "传递手机号验证码", false),

    /**
     * 重新获取配置
     */
    RETRY_REQUEST_CONFIG(10000003, "重新获取配置", false),

    /**
     * 通用提示框点击确认按钮
     */
    PROMPT_DIALOG_CLICK_CONFIRM(10000004, "通用提示框点击确认按钮", false),

    /**
     * 通用提示框点击取消按钮
     */
    PROMPT_DIALOG_CLICK_CANCEL(10000005, "通用提示框点击取消按钮", false),

    /**
     * 关闭二维码支付框
     */
    CLOSE_QRCODE_DIALOG(10000006, "关闭二维码支付框", false),

    /**
     * 选择问题分类
     */
    SELECT_FEED_TYPE(10000007, "选择问题分类", false),

    /**
     * 取消选择问题分类
     */
    SELECT_FEED_TYPE_CANCEL(10000008, "取消选择问题分类", false),

    /**
     * 选择问题发生时间
     */
    SELECT_FEED_TIME(10000009, "选择问题发生时间", false),

    /**
     * 取消选择问题发生时间
     */
    SELECT_FEED_TIME_CANCEL(10000010, "取消选择问题发生时间", false),

    /**
     * 选择反馈截图
     */
    SELECT_FEED_IMAGE(10000011, "选择反馈截图", false),

    /**
     * 取消选择反馈截图
     */
    SELECT_FEED_IMAGE_CANCEL(10000012, "取消选择反馈截图", false),

    /**
     * 登录后获取用户信息失败
     */
    GET_USER_INFO_FAILED_AFTER_LOGIN(10000013, "登录后获取用户信息失败", false),

    /**
     * 登录后显示用户信息过程结束
     */
    SHOW_USER_INFO_COMPLETE_AFTER_LOGIN(10000014, "登录后显示用户信息过程结束", false),

    /**
     * 换绑手机号成功
     */
    PHONE_CHANGE_SUCCESS(10000015, "换绑手机号成功", false),

    /**
     * 关闭手机号绑定页面
     */
    CLOSE_BIND_PHONE(10000016, "关闭手机号绑定页面", false),

    /**
     * 关闭实名认证页面
     */
    CLOSE_REAL_NAME(10000017, "关闭实名认证页面", false),

    /**
     * 绑定手机号成功
     */
    BIND_PHONE_SUCCESS(10000018, "绑定手机号成功", false),

    /**
     * 一键绑定手机号失败
     */
    ONE_KEY_BIND_PHONE_FAILED(10000019, "一键绑定手机号失败", false),

    /**
     * 开始一键登录
     */
    SELECT_ONE_KEY_LOGIN(10000021, "开始一键登录", false),

    /**
     * 开始游客登录
     */
    SELECT_GUEST_LOGIN(10000022, "开始游客登录", false),

    /**
     * 关闭手机号登录页面
     */
    CLOSE_PHONE_LOGIN(10000023, "关闭手机号登录页面", false),

    /**
     * 游客登录成功
     */
    GUEST_LOGIN_SUCCESS(10000024, "游客登录成功", false),
    /**
     * 游客登录失败
     */
    GUEST_LOGIN_FAILED(10000025, "游客登录失败", false),

    /**
     * 一键登录成功
     */
    ONE_KEY_LOGIN_SUCCESS(10000026, "一键登录成功", false),

    /**
     * 一键登录失败
     */
    ONE_KEY_LOGIN_FAILED(10000027, "一键登录失败", false),

    /**
     * 开始实名认证
     */
    START_REAL_NAME(10000028, "开始实名认证", false),

    /**
     * 实名认证成功
     */
    REAL_NAME_SUCCESS(10000020, "实名认证成功", false),

    /**
     * 实名认证失败
     */
    REAL_NAME_FAILED(10000029, "实名认证失败", false),

    /**
     * 关闭收银台
     */
    CLOSE_CASHIER_DIALOG(10000030, "关闭收银台", false),

    /**
     * 订单支付成功
     */
    ORDER_PURCHASE_SUCCESS(10000031, "订单支付成功", false),

    /**
     * 订单支付失败
     */
    ORDER_PURCHASE_FAILED(10000032, "订单支付失败", false),

    /**
     * 跳转绑定手机号页面
     */
    ROUTE_TO_BIND_PHONE_PAGE(10000033, "跳转绑定手机号页面", false),

    /**
     * 取消问题反馈
     */
    ABORT_FEED_BACK(10000034, "取消问题反馈", false),

    /**
     * 问题反馈成功
     */
    FEED_BACK_SUCCESS(10000035, "问题反馈成功", false),

    /**
     * 关闭微信h5支付网页
     */
    CLOSE_WX_H5_PAY_WEB(1000036, "关闭微信h5支付网页", false),

    /**
     * 手机号登录失败
     */
    PHONE_LOGIN_FAILED(1021, "手机号登录失败",false),
}
