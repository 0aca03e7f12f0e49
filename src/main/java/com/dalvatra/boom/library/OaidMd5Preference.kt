/*
 * Delegate for the oaidMD5 value that passes each newly assigned value, null included, to
 * SharedUtils under "oaidMD5"; the initial value is not stored.
 */
package com.dalvatra.boom.library

import com.dalvatra.boom.utils.SharedUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class OaidMd5Preference(
    private val owner: Any?,
    initialValue: String?
) :
    ObservableProperty<String?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) =
        SharedUtils.put("oaidMD5", newValue)
}
