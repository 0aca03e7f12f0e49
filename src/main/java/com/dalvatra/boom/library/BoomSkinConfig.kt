/*
 * Keeps the dialog skin (six colors, a corner radius and two fonts) in the default shared
 * preferences, so every read goes back to storage and a setter's value shows on the next read.
 * Each color has three setters that all write the same key: one takes a color resource resolved to
 * ARGB at call time, one takes a string parsed by Color.parseColor, and one takes a raw ARGB int.
 * Getters fall back to built-in values when a key is missing. setSkinJson applies a JSON skin on
 * top of the stored values, and skinJson writes the stored colors back out in the form setSkinJson
 * reads.
 */
package com.dalvatra.boom.library

import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.FontRes
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.enums.DefaultBoomSkin
import com.dalvatra.boom.model.CustomSkinConfig
import com.dalvatra.boom.utils.DensityUtils
import com.dalvatra.boom.utils.SharedUtils
import com.dalvatra.lib.log.ILogger

/**
 * 描述：皮肤配置
 */
class BoomSkinConfig {
    /**
     * Every setter and getter in this class reads or writes through this one preferences object.
     */
    private val universalSP = SharedUtils.getDefaultPreferences()

    /**
     * Output is zero-padded to eight digits and includes alpha. For example, Color.WHITE gives
     * "#ffffffff" and Color.TRANSPARENT gives "#00000000". The eight-digit form is the #AARRGGBB
     * string that Color.parseColor accepts back in setSkinJson.
     */
    fun getColorARGB(@ColorInt color: Int): String {
        // %x on a negative Int prints its 32 bits unsigned, so 0xFF3366CC, which is negative as an
        // Int, becomes ff3366cc rather than getting a minus sign.
        val argb = String.format("%08x", color)
        if(argb.isEmpty())
            return ""
        return "#${argb}"
    }

    /**
     * Writes the six colors of the given preset into storage, while the corner radius and both
     * fonts keep their stored values; it returns this so calls can be chained.
     */
    fun setDefaultBoomSkin(defaultBoomSkin: DefaultBoomSkin): BoomSkinConfig {
        setDialogMainColor(defaultBoomSkin.dialogMainColor)
        setDialogCancelTextColor(defaultBoomSkin.dialogCancelTextColor)
        setDialogConfirmTextColor(defaultBoomSkin.dialogConfirmTextColor)
        setDialogPhoneIconColor(defaultBoomSkin.dialogPhoneIconColor)
        setDialogGuestIconColor(defaultBoomSkin.dialogGuestIconColor)
        setDialogCheckBoxMainColor(defaultBoomSkin.dialogCheckBoxMainColor)
        return this
    }


    /**
     * 设置对话框主色调
     */
    fun setDialogMainColor(@ColorRes color: Int): BoomSkinConfig {
        // The resource is turned into an ARGB int here, so the stored value stays fixed even if
        // the resource would resolve differently later, for example after a configuration change.
        SharedUtils.putInt("dialogMainColor", Utils.getApp().resources.getColor(color), universalSP)
        return this
    }
    fun setDialogMainColor(color:String): BoomSkinConfig{
        // Color.parseColor takes #RRGGBB, #AARRGGBB or a named color and throws
        // IllegalArgumentException on anything else, in which case nothing is stored.
        SharedUtils.putInt("dialogMainColor", Color.parseColor(color), universalSP)
        return this
    }

    /**
     * 设置弹框主色调
     */
    fun setDialogMainColorValue(@ColorInt color: Int): BoomSkinConfig {
        // The int is stored as given, so it must already carry alpha; 0xFF0000 without the FF
        // alpha byte would be fully transparent.
        SharedUtils.putInt("dialogMainColor", color, universalSP)
        return this
    }

    /**
     * 获取弹框主色调
     */
    @get:ColorInt
    val dialogMainColor: Int
        get() = SharedUtils.getInt("dialogMainColor", Utils.getApp().resources.getColor(R.color.buttonBackgroundNormalColor), universalSP)

    /**
     * 设置对话框取消文字颜色
     */
    fun setDialogCancelTextColor(@ColorRes color: Int): BoomSkinConfig {
        SharedUtils.putInt("dialogCancelTextColor", Utils.getApp().resources.getColor(color), universalSP)
        return this
    }
    fun setDialogCancelTextColor(color:String): BoomSkinConfig{
        SharedUtils.putInt("dialogCancelTextColor", Color.parseColor(color), universalSP)
        return this
    }
    /**
     * 设置对话框取消文字颜色
     */
    fun setDialogCancelTextColorValue(@ColorInt color: Int): BoomSkinConfig {
        SharedUtils.putInt("dialogCancelTextColor", color, universalSP)
        return this
    }

    /**
     * 获取对话框取消文字颜色
     */
    @get:ColorInt
    val dialogCancelTextColor: Int
        get() = SharedUtils.getInt("dialogCancelTextColor", Utils.getApp().resources.getColor(R.color.buttonBackgroundNormalColor), universalSP)

    /**
     * 设置对话框确认文字颜色
     */
    fun setDialogConfirmTextColor(@ColorRes color: Int): BoomSkinConfig {
        SharedUtils.putInt("dialogConfirmTextColor", Utils.getApp().resources.getColor(color), universalSP)
        return this
    }
    fun setDialogConfirmTextColor(color:String): BoomSkinConfig{
        SharedUtils.putInt("dialogConfirmTextColor", Color.parseColor(color), universalSP)
        return this
    }
    /**
     * 设置对话框确认文字颜色
     */
    fun setDialogConfirmTextColorValue(@ColorInt color: Int): BoomSkinConfig {
        SharedUtils.putInt("dialogConfirmTextColor", color, universalSP)
        return this
    }

    /**
     * 获取对话框确认文字颜色
     */
    @get:ColorInt
    val dialogConfirmTextColor: Int
        get() = SharedUtils.getInt("dialogConfirmTextColor", Color.WHITE, universalSP)

    /**
     * 设置对话框手机图标颜色
     */
    fun setDialogPhoneIconColor(@ColorRes color: Int): BoomSkinConfig {
        SharedUtils.putInt("dialogPhoneIconColor", Utils.getApp().resources.getColor(color), universalSP)
        return this
    }

    fun setDialogPhoneIconColor(color:String): BoomSkinConfig{
        SharedUtils.putInt("dialogPhoneIconColor", Color.parseColor(color), universalSP)
        return this
    }

    /**
     * 设置对话框手机图标颜色
     */
    fun setDialogPhoneIconColorValue(@ColorInt color: Int): BoomSkinConfig {
        SharedUtils.putInt("dialogPhoneIconColor", color, universalSP)
        return this
    }

    /**
     * 获取对话框手机图标颜色
     */
    @get:ColorInt
    val dialogPhoneIconColor: Int
        get() = SharedUtils.getInt("dialogPhoneIconColor", Utils.getApp().resources.getColor(R.color.buttonBackgroundNormalColor), universalSP)

    /**
     * 设置对话框游客图标颜色
     */
    fun setDialogGuestIconColor(@ColorRes color: Int): BoomSkinConfig {
        SharedUtils.putInt("dialogGuestIconColor", Utils.getApp().resources.getColor(color), universalSP)
        return this
    }

    fun setDialogGuestIconColor(color:String):BoomSkinConfig{
        SharedUtils.putInt("dialogGuestIconColor", Color.parseColor(color), universalSP)
        return this
    }

    /**
     * 设置对话框游客图标颜色
     */
    fun setDialogGuestIconColorValue(@ColorInt color: Int): BoomSkinConfig {
        SharedUtils.putInt("dialogGuestIconColor", color, universalSP)
        return this
    }

    /**
     * 获取对话框游客图标颜色
     */
    @get:ColorInt
    val dialogGuestIconColor: Int
        get() = SharedUtils.getInt("dialogGuestIconColor", Utils.getApp().resources.getColor(R.color.buttonBackgroundNormalColor), universalSP)

    /**
     * 设置对话框多选框主色调
     */
    fun setDialogCheckBoxMainColor(@ColorRes color: Int): BoomSkinConfig {
        SharedUtils.putInt("dialogCheckBoxMainColor", Utils.getApp().resources.getColor(color), universalSP)
        return this
    }

    fun setDialogCheckBoxMainColor(color:String):BoomSkinConfig{
        SharedUtils.putInt("dialogCheckBoxMainColor", Color.parseColor(color), universalSP)
        return this
    }
    /**
     * 设置对话框多选框主色调
     */
    fun setDialogCheckBoxMainColorValue(@ColorInt color: Int): BoomSkinConfig {
        SharedUtils.putInt("dialogCheckBoxMainColor", color, universalSP)
        return this
    }

    /**
     * 获取对话框多选框主色调
     */
    @get:ColorInt
    val dialogCheckBoxMainColor: Int
        get() = SharedUtils.getInt("dialogCheckBoxMainColor", Utils.getApp().resources.getColor(R.color.buttonBackgroundNormalColor), universalSP)

    /**
     * 设置对话框圆角大小
     */
    fun setDialogCornerRadius(dialogCornerRadius: Float): BoomSkinConfig {
        // Stores the value as pixels without conversion. It shares its key with
        // setDialogCornerRadiusDP, so whichever runs last wins.
        SharedUtils.putFloat("dialogCornerRadius", dialogCornerRadius, universalSP)
        return this
    }

    /**
     * 设置对话框圆角大小（dp）
     */
    fun setDialogCornerRadiusDP(dialogCornerRadius: Float): BoomSkinConfig {
        // Converts from dp through DensityUtils.dpToPx at call time, so a later density change
        // does not rescale the stored value. The getter's 3dp fallback is converted at read time
        // instead.
        SharedUtils.putFloat("dialogCornerRadius", DensityUtils.dpToPx(Utils.getApp(), dialogCornerRadius), universalSP)
        return this
    }

    /**
     * 获取对话框圆角大小
     */
    val dialogCornerRadius: Float
        get() = SharedUtils.getFloat("dialogCornerRadius", DensityUtils.dpToPx(Utils.getApp(), 3f), universalSP)

    /**
     * 设置对话框标题字体
     */
    fun setDialogTitleFont(@FontRes font: Int): BoomSkinConfig {
        // Stores the font resource id itself. setSkinJson feeds this from getIdentifier and skips
        // names that resolve to 0.
        SharedUtils.putInt("dialogTitleFont", font, universalSP)
        return this
    }

    /**
     * 获取对话框标题字体
     */
    @get:FontRes
    val dialogTitleFont: Int
        get() = SharedUtils.getInt("dialogTitleFont", R.font.fzzchjw_1, universalSP)

    /**
     * 设置对话框按钮字体
     */
    fun setDialogButtonFont(@FontRes font: Int): BoomSkinConfig {
        SharedUtils.putInt("dialogButtonFont", font, universalSP)
        return this
    }

    /**
     * 获取对话框按钮字体
     */
    @get:FontRes
    val dialogButtonFont: Int
        get() = SharedUtils.getInt("dialogButtonFont", R.font.fzzchjw_1, universalSP)

    /**
     * 设置对话框相关UI
     *
     * @param json 皮肤配置
     */
    fun setSkinJson(json: String): BoomSkinConfig {
        // The whole body sits in one try block, so malformed JSON or an unparsable color stops
        // processing at that point. Setters that already ran keep their values, later fields are
        // skipped, and only a warning is logged.
        try {
            // An empty string changes nothing.
            if (json.isEmpty()) {
                return this
            }
            val customSkinConfig = GsonUtils.fromJson(json, CustomSkinConfig::class.java)
            // Only non-null, non-empty fields are applied, so a JSON that names one color leaves
            // the other stored values untouched; {"JMBRNButtonBackgroundColor":"#FF0000"} changes
            // only the main color.
            if (customSkinConfig.JMBRNButtonBackgroundColor.isNullOrEmpty().not()) {
                setDialogMainColor(customSkinConfig.JMBRNButtonBackgroundColor!!)
            }
            if (customSkinConfig.JMBRNButtonCancelTitleColor.isNullOrEmpty().not()) {
                setDialogCancelTextColor(customSkinConfig.JMBRNButtonCancelTitleColor!!)
            }
            if (customSkinConfig.JMBRNButtonConfirmTitleColor.isNullOrEmpty().not()) {
                setDialogConfirmTextColor(customSkinConfig.JMBRNButtonConfirmTitleColor!!)
            }
            if (customSkinConfig.JMBRNWindowPhoneIconTintColor.isNullOrEmpty().not()) {
                setDialogPhoneIconColor(customSkinConfig.JMBRNWindowPhoneIconTintColor!!)
            }
            if (customSkinConfig.JMBRNWindowGuestIconTintColor.isNullOrEmpty().not()) {
                setDialogGuestIconColor(customSkinConfig.JMBRNWindowGuestIconTintColor!!)
            }
            if (customSkinConfig.JMBRNWindowCheckboxSelectedTintColor.isNullOrEmpty().not()) {
                setDialogCheckBoxMainColor(customSkinConfig.JMBRNWindowCheckboxSelectedTintColor!!)
            }
            // Font fields hold font resource names. getIdentifier returns 0 for null, empty or
            // unknown names, and 0 leaves the stored font unchanged.
            val windowTitleFont = getIdentifier(customSkinConfig.JMBRNWindowTitleFont)
            if (windowTitleFont != 0) {
                setDialogTitleFont(windowTitleFont)
            }
            val buttonTitleFont = getIdentifier(customSkinConfig.JMBRNButtonTitleFont)
            if (buttonTitleFont != 0) {
                setDialogButtonFont(buttonTitleFont)
            }
        } catch (ex: Exception) {
            ILogger.getLogger("BOOM").warn("set skin fail！", ex)
        }

        return this
    }

    /**
     * 获取字体资源id
     */
    fun getIdentifier(name: String?): Int {
        // A null or empty name returns 0 without a resources lookup.
        if (name.isNullOrEmpty()) {
            return 0
        }
        return try {
            // Resources.getIdentifier searches the font type in the app's own package and returns
            // 0 when nothing matches. Names are resource names without a file extension, so
            // my_font matches but my_font.ttf does not.
            Utils.getApp().resources.getIdentifier(name, "font", Utils.getApp().packageName)
        } catch (ex: Exception) {
            ILogger.getLogger("BOOM").warn("find font fail！", ex)
            0
        }

    }

    /**
     * 获取皮肤配置json
     */
    val skinJson: String
        get() {
            // Only the six colors are filled in, each as #AARRGGBB from getColorARGB. Corner
            // radius is not written, and the font fields keep whatever a new CustomSkinConfig
            // holds, so passing this JSON to setSkinJson restores the colors.
            val customSkinConfig = CustomSkinConfig()
            customSkinConfig.JMBRNButtonBackgroundColor = getColorARGB(dialogMainColor)
            customSkinConfig.JMBRNButtonCancelTitleColor = getColorARGB(dialogCancelTextColor)
            customSkinConfig.JMBRNButtonConfirmTitleColor = getColorARGB(dialogConfirmTextColor)
            customSkinConfig.JMBRNWindowCheckboxSelectedTintColor = getColorARGB(dialogCheckBoxMainColor)
            customSkinConfig.JMBRNWindowGuestIconTintColor = getColorARGB(dialogGuestIconColor)
            customSkinConfig.JMBRNWindowPhoneIconTintColor = getColorARGB(dialogPhoneIconColor)
            return GsonUtils.toJson(customSkinConfig)
        }

    companion object {
        /**
         * The instance is created once on first access, and LazyThreadSafetyMode.SYNCHRONIZED
         * makes concurrent first reads get the same object.
         */
        val instance: BoomSkinConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BoomSkinConfig() }
    }


}
