/*
 * Base property delegate that stores a value and lets subclasses veto or react to each assignment.
 * setValue asks beforeChange first, writes only when it returns true, then passes the old and new
 * values to afterChange.
 */
package app.observable

import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

abstract class ObservableProperty<T>(var value: T) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    /**
     * There is no equality check, so assigning the current value again still runs both hooks.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        val oldValue = value
        if (!beforeChange(property, oldValue, newValue)) {
            return
        }
        value = newValue
        afterChange(property, oldValue, newValue)
    }

    // Returning false keeps the old value and skips afterChange.
    open fun beforeChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ): Boolean = true

    open fun afterChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ) {
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
