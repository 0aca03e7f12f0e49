/*
 * Delegate for the system config response that passes each newly assigned object, null included,
 * to SharedUtils.putObject under "systemConfigRes"; the initial value given to the constructor is
 * never stored.
 */
package com.dalvatra.boom.library

import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.utils.SharedUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class SystemConfigResPreference(
    private val owner: Any?,
    initialValue: SystemConfigRes?
) : ObservableProperty<SystemConfigRes?>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: SystemConfigRes?,
        newValue: SystemConfigRes?
    ) =
        SharedUtils.putObject("systemConfigRes", newValue)
}
