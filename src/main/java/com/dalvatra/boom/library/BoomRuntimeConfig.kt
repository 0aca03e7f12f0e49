/*
 * Holds app-wide runtime settings in a single lazily created instance, reached inside the module
 * through require(). Most string properties are observable delegates: each is seeded once from
 * SharedUtils when the instance is built, and written back on every assignment. So a read gives
 * the last stored value, and a set persists it. systemConfig is stored as an object in the default
 * preferences. Per-account preferences come from getUserConfig, which rebuilds them when openId
 * changes. status, the boolean flags and privacyPolicy live only in memory.
 */
package com.dalvatra.boom.library

import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.model.PrivacyPolicyRes
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.utils.DeviceIdUtils
import com.dalvatra.boom.utils.SharedUtils
import com.meituan.android.walle.WalleChannelReader
import kotlin.properties.Delegates

class BoomRuntimeConfig private constructor() {
    private val sharedPreferences: SharedPreferences = SharedUtils.getDefaultPreferences()

    var status: Int = 0
    var isInitialized: Boolean = false
    var isGuestMode: Boolean = false
    var isPrivacyAccepted: Boolean = true
    var privacyPolicy: PrivacyPolicyRes? = null
    /**
     * The observable callback runs after every assignment, even when the new value equals the old
     * one, so each set causes a write.
     */
    var systemConfig: SystemConfigRes by Delegates.observable(readSystemConfig()) { _, _, newValue ->
        SharedUtils.putObject("systemConfigRes", newValue, sharedPreferences)
    }
    var openId: String by Delegates.observable(SharedUtils.getString("openId", "")) { _, _, newValue ->
        SharedUtils.putString("openId", newValue)
    }
    var imei: String by Delegates.observable(SharedUtils.getString("imei", "")) { _, _, newValue ->
        SharedUtils.putString("imei", newValue)
    }
    var imeiMd5: String by Delegates.observable(SharedUtils.getString("imeiMD5", "")) { _, _, newValue ->
        SharedUtils.putString("imeiMD5", newValue)
    }
    var oaid: String by Delegates.observable(SharedUtils.getString("oaid", "")) { _, _, newValue ->
        SharedUtils.putString("oaid", newValue)
    }
    var oaidMd5: String by Delegates.observable(SharedUtils.getString("oaidMD5", "")) { _, _, newValue ->
        SharedUtils.putString("oaidMD5", newValue)
    }
    var uuid: String by Delegates.observable(SharedUtils.getString("uuid", "")) { _, _, newValue ->
        SharedUtils.putString("uuid", newValue)
    }
    var token: String by Delegates.observable(SharedUtils.getString("token", "")) { _, _, newValue ->
        SharedUtils.putString("token", newValue)
    }
    /**
     * readUniqueId creates and stores an id on first run, so uniqueId is non-empty from
     * construction.
     */
    var uniqueId: String by Delegates.observable(readUniqueId()) { _, _, newValue ->
        SharedUtils.putString("uniqueId", newValue)
    }
    /**
     * Assigning writes the "channel" key, which readChannel reads when the next instance is built.
     */
    var defaultChannel: String by Delegates.observable(readChannel()) { _, _, newValue ->
        SharedUtils.putString("channel", newValue)
    }
    /**
     * Cached account preferences, rebuilt lazily by getUserConfig and dropped by resetUserConfig.
     */
    private var userConfig: UserPrefs? = null

    companion object {
        const val MODE_DEFAULT = 0

        const val MODE_ONE = 1

        const val MODE_TWO = 2

        /**
         * The getter creates the instance on its first read, so the !! in require() does not fail.
         */
        private var instance: BoomRuntimeConfig? = null
            get() {
                if (field == null) {
                    field = BoomRuntimeConfig()
                }
                return field
            }
            private set

        /**
         * Each read asks Walle for the channel stored in the installed package, passing
         * defaultChannel as the fallback, and asserts the result is non-null.
         */
        val channel: String
            get() {
                return WalleChannelReader.getChannel(
                    Utils.getApp(),
                    require().defaultChannel
                )!!
            }

        @Synchronized
        internal fun require(): BoomRuntimeConfig {
            return instance!!
        }
    }

    private fun readSystemConfig(): SystemConfigRes {
        // The inner return exits readSystemConfig directly with the cast object. Only when nothing
        // is stored does the default SystemConfigRes apply.
        return SharedUtils.getObject("systemConfigRes", sharedPreferences)?.let { return it as SystemConfigRes }
                ?: SystemConfigRes()
    }

    private fun readChannel(): String {
        val channel: String = SharedUtils.getString("channel", "")
        // With nothing stored, the channel becomes "none".
        return if (channel.isEmpty()) "none" else channel
    }

    private fun readUniqueId(): String {
        var uniqueId = SharedUtils.getString("uniqueId", "")
        if (uniqueId.isEmpty()) {
            uniqueId = DeviceIdUtils.createUniqueId()
            SharedUtils.putString("uniqueId", uniqueId)
        }
        return uniqueId
    }

    fun resetUserConfig() {
        userConfig = null
    }

    /**
     * Example: after a call with openId "a", changing openId to "b" makes the next call build
     * UserPrefs("b"). A repeated call with "b" returns the cached object.
     */
    fun getUserConfig(): UserPrefs {
        val userConfig = userConfig
        if (userConfig == null || userConfig.openId != openId) {
            this.userConfig = UserPrefs(openId)
        }
        return this.userConfig!!
    }

    /**
     * Both the build flag and sandboxMark == 1 are required. The mark alone never enables sandbox.
     */
    fun isSandbox() = BoomConstants.sandboxEnabled && systemConfig.sandboxMark == 1

    val isLogoMarked get() = systemConfig.logoMark == 1

    inner class UserPrefs(val openId: String) {
        /**
         * Bound to the openId given at construction, so it does not follow later changes to the
         * outer openId.
         */
        val prefs: SharedPreferences = SharedUtils.getAccountPreferences(openId)
    }
}
