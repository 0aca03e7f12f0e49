/*
 * Defines feedback categories with numeric ids, titles and descriptions, and maps each category to
 * a background drawable and a font colour for display; numeric ids from elsewhere are turned back
 * into a category through parseToType.
 */
package com.dalvatra.boom.enums

import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R

enum class FeedType(val type: Int, val title: String, val detail: String) {
    SUGGESTION(1, "意见反馈", "玩的不爽，我有话说"),
    BUGREPORT(2, "产品BUG", "功能故障或不能使用"),
    PERFORMANCE(3, "性能问题", "卡顿/闪退、发热/耗电"),
    ACCOUNT(4, "登录问题", "验证码收不到、网络问题"),
    PURCHASE(5, "充值问题", "充值不到账"),
    OTHER(6, "其他问题", "您说什么我们都会听");

    companion object {
        /**
         * Unknown ids fall back to OTHER, so 0 and 7 both yield OTHER, the same as 6.
         */
        fun parseToType(type: Int): FeedType {
            return when (type) {
                SUGGESTION.type -> SUGGESTION
                BUGREPORT.type -> BUGREPORT
                PERFORMANCE.type -> PERFORMANCE
                ACCOUNT.type -> ACCOUNT
                PURCHASE.type -> PURCHASE
                OTHER.type -> OTHER
                else -> OTHER
            }
        }

        /**
         * Returns a drawable resource id; the when has no else branch, so adding an entry fails to
         * compile until it gets a drawable here.
         */
        fun getWidgetBackRes(feedType: FeedType): Int {
            return when (feedType) {
                SUGGESTION -> R.drawable.feed_back_type_suggestion
                BUGREPORT -> R.drawable.feed_back_type_bugreport
                PERFORMANCE -> R.drawable.feed_back_type_performance
                ACCOUNT -> R.drawable.feed_back_type_account
                PURCHASE -> R.drawable.feed_back_type_purchase
                OTHER -> R.drawable.feed_back_type_other
            }
        }

        /**
         * Unlike getWidgetBackRes, this resolves the colour through the application's Resources on
         * each call and returns the colour value itself, not a resource id.
         */
        fun getWidgetFontColor(feedType: FeedType): Int {
            return when (feedType) {
                SUGGESTION -> Utils.getApp().resources.getColor(R.color.feed_type_suggestion_font)
                BUGREPORT -> Utils.getApp().resources.getColor(R.color.feed_type_bugreport_font)
                PERFORMANCE -> Utils.getApp().resources.getColor(R.color.feed_type_performance_font)
                ACCOUNT -> Utils.getApp().resources.getColor(R.color.feed_type_account_font)
                PURCHASE -> Utils.getApp().resources.getColor(R.color.feed_type_purchase_font)
                OTHER -> Utils.getApp().resources.getColor(R.color.feed_type_other_font)
            }
        }
    }
}
