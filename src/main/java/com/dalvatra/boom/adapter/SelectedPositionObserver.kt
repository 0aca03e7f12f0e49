/*
 * Property delegate that logs each new selected position and makes the whole adapter rebind, so
 * old and new selected rows redraw together.
 */
package com.dalvatra.boom.adapter

import com.dalvatra.lib.log.ILogger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectedPositionObserver(
    private val initialValue: Int,
    initial: Int,
    private val adapter: TimePickerAdapter
) :
    ObservableProperty<Int>(initial) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        ILogger.getLogger("BOOM").info("update position,old->$oldValue new->$newValue")
        // Runs on every assignment, even when the value is unchanged, because no beforeChange veto
        // is given.
        adapter.notifyDataSetChanged()
    }
}
