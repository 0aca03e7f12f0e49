/*
 * Defines preset dialog colour skins, each a set of six hex colour strings for the main colour,
 * the phone and guest login icons, the agreement checkbox, and the cancel and confirm text.
 */
package com.dalvatra.boom.enums

/**
 * Entries pass their colours positionally, so the values must follow this parameter order.
 */
enum class DefaultBoomSkin(
    val dialogMainColor: String,
    val dialogPhoneIconColor: String,
    val dialogGuestIconColor: String,
    val dialogCheckBoxMainColor: String,
    val dialogCancelTextColor: String,
    val dialogConfirmTextColor: String
) {
    //黑金色
    BLACK_GOLD("#393B40",//弹框的主色调
              "#E9C77F", //(登录页)手机号登录图标的颜色
              "#E9C77F", //(登录页)游客登录图标的颜色
              "#393B40",//(登录页)同意用户协议和隐私政策后,圆形勾选框颜色
              "#DCBC60",
              "#FFE4B7"
    ),

    //蓝色
    BLUE("#1BA8E8", "#60BFFF", "#60BFFF", "#1BA8E8", "#111111", "#FFFFFF"),

    //橘色
    ORANGE("#EB7B47", "#60BFFF", "#60BFFF", "#FB793D", "#333333", "#FFFFFF"),

    //紫色
    PURPLE("#6074FF", "#FFC470", "#FFC470", "#6074FF", "#666666", "#FFFFFF");
}
