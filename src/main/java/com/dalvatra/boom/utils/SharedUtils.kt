/*
 * Wraps Android SharedPreferences with typed get and put helpers that default to the app-wide
 * "universalConfig" file. Every method also accepts another preferences instance, such as the
 * per-account file returned by getAccountPreferences. Writes go through an editor and apply(), so
 * the in-memory values change at once and the disk write happens in the background. The put method
 * stores values that are not Boolean, Int, Long, Float or String as Java-serialized bytes in a
 * Base64 string, and getObject decodes them back. Key names live in the two nested constant
 * holders.
 */
package com.dalvatra.boom.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.library.BoomRuntimeConfig
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.util.IOUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.StreamCorruptedException

/**
 * SharedPreference 工具类
 */
object SharedUtils {
    /**
     * File name of the default preferences; changing it makes values already stored unreachable
     * through getDefaultPreferences.
     */
    const val UNIVERSAL_CONFIG = "universalConfig"

    /**
     * 使用默认配置获取 Boolean 数据
     *
     * @param key          键值对
     * @param defaultValue 数据为空时使用的默认值
     * @return 指定键值对的 Boolean 数据
     */
    fun getBoolean(
        key: String?,
        defaultValue: Boolean,
        sharedPreferences: SharedPreferences = getDefaultPreferences()
    ): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    /**
     * 使用默认配置存储 Boolean 类型数据
     *
     * @param key   键值对
     * @param value 数值
     */
    fun putBoolean(
        key: String?,
        value: Boolean,
        sharedPreferences: SharedPreferences = getDefaultPreferences()
    ) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * 获取 Object 类型数据，需要注意获取的 Object 类，需要更换包名时，务必增加 `serialVersionUID`
     *
     * @param key 键值对
     * @return 指定键值对的对象
     */
    fun getObject(key: String, sharedPreferences: SharedPreferences = getDefaultPreferences()): Any? {
        // A missing key and a stored empty string both come back as an empty string here, and both
        // yield null without touching the decoder.
        val string = sharedPreferences.getString(key, "")
        if (string == null || string.isEmpty()) {
            return null
        }
        var byteArrayInputStream: ByteArrayInputStream? = null
        var objectInputStream: ObjectInputStream? = null
        try {
            // Reverses putObject: the Base64 text is turned back into serialized bytes, then
            // readObject rebuilds the object, which the caller must cast to the expected type.
            val objectBytes = Base64.decode(string.toByteArray(), Base64.DEFAULT)
            byteArrayInputStream = ByteArrayInputStream(objectBytes)
            objectInputStream = ObjectInputStream(byteArrayInputStream)
            return objectInputStream.readObject()
        } catch (e: StreamCorruptedException) {
            ILogger.getLogger("BOOM").warn("read object value error", e)
        } catch (e: ClassNotFoundException) {
            ILogger.getLogger("BOOM").warn("read object value error", e)
        } catch (e: IOException) {
            ILogger.getLogger("BOOM").warn("read object value error", e)
        } finally {
            // Both streams are closed on every path, including after the return inside the try
            // block.
            IOUtils.close(byteArrayInputStream)
            IOUtils.close(objectInputStream)
        }
        // Reached only after one of the three caught exceptions; other exceptions, such as an
        // IllegalArgumentException from Base64 decoding of malformed text, propagate to the
        // caller.
        ILogger.getLogger("BOOM").warn("read null object with key: $key")
        return null
    }

    /**
     * 获取 Float 类型数据
     *
     * @param key 键值对
     * @return 指定键值对的 Float 数据
     */
    fun getFloat(
        key: String?,
        defaultValue: Float,
        sharedPreferences: SharedPreferences = getDefaultPreferences()
    ): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }

    /**
     * 获取 Int 类型数据
     *
     * @param key           键值对
     * @param defaultValue  当对应数据不存在时使用的默认值
     * @param sharedPreferences
     * @return 指定键值对的 Int 数据
     */
    fun getInt(
        key: String?,
        defaultValue: Int,
        sharedPreferences: SharedPreferences = getDefaultPreferences()
    ): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    /**
     * 使用默认配置存储 Float 类型数据
     *
     * @param key   键值对
     * @param value 数值
     */
    fun putFloat(
        key: String?,
        value: Float,
        sharedPreferences: SharedPreferences = getDefaultPreferences()
    ) {
        val editor = sharedPreferences.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    /**
     * 获取 Long 类型数据
     *
     * @param key 键值对
     * @return 指定键值对的 Long 数据
     */
    fun getLong(
        key: String?,
        defaultValue: Long,
        sharedPreferences: SharedPreferences = getDefaultPreferences()
    ): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    /**
     * 使用默认配置获取String 数据
     *
     * @param key          键值对
     * @param defaultValue 数据为空时使用的默认值
     * @return 指定键值对的String 数据
     */
    fun getString(
        key: String?,
        defaultValue: String?,
        sharedPreferences: SharedPreferences = getDefaultPreferences()
    ): String {
        // When the key is absent and defaultValue is null, the result is an empty string, so
        // callers never receive null.
        val retValue = sharedPreferences.getString(key, defaultValue)
        return retValue ?: ""
    }

    /**
     * 存储 int 类型数据
     *
     * @param key   键值对
     * @param value 数值
     */
    fun putInt(
        key: String?,
        value: Int,
        sharedPreferences: SharedPreferences = getDefaultPreferences()
    ) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * 存储对象类型数据
     *
     * @param key   键值对
     * @param value 数值
     */
    fun putObject(
        key: String?,
        value: Any?,
        sharedPreferences: SharedPreferences = getDefaultPreferences()
    ) {
        var objectOutputStream: ObjectOutputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        try {
            byteArrayOutputStream = ByteArrayOutputStream()
            objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            // writeObject needs value, and every object it references, to be Serializable.
            // Otherwise it throws NotSerializableException, an IOException, which is caught below
            // and leaves the stored entry unchanged.
            objectOutputStream.writeObject(value)
            // Base64.DEFAULT inserts line breaks into long output; getObject decodes with the same
            // flag, which accepts them.
            val objectBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
            val editor = sharedPreferences.edit()
            editor.putString(key, objectBase64)
            editor.apply()
        } catch (e: IOException) {
            ILogger.getLogger("BOOM").warn("save object value error", e)
        } finally {
            IOUtils.close(byteArrayOutputStream)
            IOUtils.close(objectOutputStream)
        }
    }

    /**
     * 存储 Long 类型数据
     *
     * @param key   键值对
     * @param value 数值
     */
    fun putLong(
        key: String?,
        value: Long,
        sharedPreferences: SharedPreferences = getDefaultPreferences()
    ) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * 存储 String 类型数据
     *
     * @param key   键值对
     * @param value 数值
     */
    fun putString(
        key: String?,
        value: String?,
        sharedPreferences: SharedPreferences = getDefaultPreferences()
    ) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * 按数值类型存储数据，null 删除该 Key；其他类型按对象存储
     *
     * @param key   键值对
     * @param value 数值
     */
    fun put(key: String?, value: Any?, sharedPreferences: SharedPreferences = getDefaultPreferences()) {
        // The branch order sets the stored type from the runtime class. For example, put("k",
        // 1.5f) goes to putFloat, but put("k", 1.5) is a Double and falls through to putObject as
        // a Base64 string, so it must be read back with getObject, not getFloat. Short and Byte
        // values are likewise serialized as objects.
        when (value) {
            null -> removeKey(key, sharedPreferences)
            is Boolean -> putBoolean(key, value, sharedPreferences)
            is Int -> putInt(key, value, sharedPreferences)
            is Long -> putLong(key, value, sharedPreferences)
            is Float -> putFloat(key, value, sharedPreferences)
            is String -> putString(key, value, sharedPreferences)
            else -> putObject(key, value, sharedPreferences)
        }
    }

    /**
     * 确认是否存在对应的 Key，即是否存储过相关数据
     *
     * @param key 键值对
     * @return 确认结果，如果存在返回 true，否则返回 false
     */
    fun containsKey(key: String?, sharedPreferences: SharedPreferences = getDefaultPreferences()): Boolean {
        // Returns true whenever the key exists, even if the stored value has a different type from
        // the one a getter will ask for.
        return sharedPreferences.contains(key)
    }

    /**
     * 获取默认[SharedPreferences]
     *
     * @return 默认[SharedPreferences]实例
     */
    fun getDefaultPreferences(): SharedPreferences {
        // Fetched on each call from the application context held by the utility library. Android
        // caches one instance per file name, so every caller shares the same in-memory data.
        return Utils.getApp().getSharedPreferences(UNIVERSAL_CONFIG, Context.MODE_PRIVATE)
    }

    /**
     * 根据 Key 删除存储的数据
     *
     * @param key 键值对
     */
    fun removeKey(key: String?, sharedPreferences: SharedPreferences = getDefaultPreferences()) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Empties every key in the given file; with no argument that is the universal config,
     * including all entries under the KeyUniversalConst keys.
     */
    fun clearAll(sharedPreferences: SharedPreferences = getDefaultPreferences()) {
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * 获取当前登录用户的 [SharedPreferences]，即当前用户 openId 对应的 [SharedPreferences]
     *
     * @return 当前登录用户对应的 [SharedPreferences]
     */
    fun getCurrentAccountPreferences(): SharedPreferences =
        getAccountPreferences(BoomRuntimeConfig.require().openId)

    /**
     * 根据用户 openid 获取对应的 [SharedPreferences]，openid 为空时抛出异常
     *
     * @param openId 当前登陆用户的 openid
     * @return openId 对应的 [SharedPreferences]
     */
    fun getAccountPreferences(openId: String): SharedPreferences {
        // The openId is used directly as the preferences file name, so each id gets its own file.
        // An empty id is rejected with IllegalArgumentException before any file is opened, and
        // getCurrentAccountPreferences passes that exception on when the runtime config's openId
        // is empty.
        if (TextUtils.isEmpty(openId)) {
            throw IllegalArgumentException("invalid empty openid when get account preference")
        }
        return Utils.getApp().getSharedPreferences(openId, Context.MODE_PRIVATE)
    }

    /**
     * Key constants kept apart from KeyUniversalConst and read through the companion, as
     * KeyAccountConst.HAS_REAL_NAME_AUTHENTICATION_REMIND.
     */
    internal interface KeyAccountConst {
        companion object {
            /**
             * 是否已经提示过实名认证
             */
            const val HAS_REAL_NAME_AUTHENTICATION_REMIND = "hasRealNameAuthenticationRemind"
        }
    }

    /**
     * [SharedPreferences] 中，默认[SharedPreferences]对应 key 的常量
     */
    internal interface KeyUniversalConst {
        /**
         * The constants sit in the interface's companion object so they are accessed as
         * KeyUniversalConst.OPEN_ID. Each string is the literal key written to the file, so
         * renaming a value orphans data already stored under the old name.
         */
        companion object {
            const val DIALOG_TITLE_FONT = "dialogTitleFont"
            const val DIALOG_BUTTON_FONT = "dialogButtonFont"
            const val DIALOG_CANCEL_TEXT_COLOR = "dialogCancelTextColor"
            const val DIALOG_CONFIRM_TEXT_COLOR = "dialogConfirmTextColor"

            /**
             * 用户的 openid
             */
            const val OPEN_ID = "openId"

            /**
             * token
             */
            const val TOKEN = "token"

            /**
             * 注册方式
             */
            const val REGISTER_TYPE = "registerType"

            /**
             * 登录方式
             */
            const val LOGIN_TYPE = "loginType"

            /**
             * 昵称
             */
            const val NICK_NAME = "nickName"

            /**
             * OAID
             */
            const val OAID = "oaid"

            const val OAID_MD5 = "oaidMD5"

            /**
             * imei 号
             */
            const val IMEI = "imei"
            const val IMEI_MD5 = "imeiMD5"

            /**
             * uuid
             */
            const val UUID = "uuid"

            /**
             * 设备唯一id
             */
            const val UNIQUE_ID = "uniqueId"

            /**
             * 渠道号
             */
            const val CHANNEL = "channel"

            /**
             * 功能对应的信息收集列表
             */
            const val DATA_COLLECTION_LIST = "dataCollectionList"

            /**
             * Unlike the other keys, this key string begins with an upper-case letter, and lookups
             * must match that exact case.
             */
            const val SHAN_YAN_PHONE_INFO = "ShanYanPhoneInfoRes"

            const val IS_GET_PHONE_INFO_SUCCESS = "isGetPhoneInfoSuccess"

            const val SYSTEM_CONFIG_RES = "systemConfigRes"

            const val ORDER_INFO = "orderInfo"

            /**
             * 隐私条款当前版本
             */
            const val PRIVACY_POLICY_VERSION = "privacyPolicyVersion"

            const val IS_YD_INIT_SUCCESS = "isYDInitSuccess"

            const val IS_REGISTER = "isRegister"

            const val DIALOG_CORNER_RADIUS = "dialogCornerRadius"
            const val DIALOG_MAIN_COLOR = "dialogMainColor"
            const val DIALOG_PHONE_ICON_COLOR = "dialogPhoneIconColor"
            const val DIALOG_GUEST_ICON_COLOR = "dialogGuestIconColor"
            const val DIALOG_CHECK_BOX_MAIN_COLOR = "dialogCheckBoxMainColor"
        }
    }
}
