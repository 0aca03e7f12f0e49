/*
 * Delegate for the oaid value that passes each newly assigned value, null included, to SharedUtils
 * under "oaid"; the initial value is not stored.
 */
package com.dalvatra.boom.library

import com.dalvatra.boom.utils.SharedUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class OaidPreference(
    private val owner: Any?,
    initialValue: String?
) :
    ObservableProperty<String?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) =
        SharedUtils.put("oaid", newValue)
}
