/*
 * Delegate for the channel string that passes each newly assigned value to SharedUtils under
 * "channel"; the initial value is never written.
 */
package com.dalvatra.boom.library

import com.dalvatra.boom.utils.SharedUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ChannelPreference(
    private val owner: Any?,
    initialValue: String
) :
    ObservableProperty<String>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) =
        SharedUtils.put("channel", newValue)
}
