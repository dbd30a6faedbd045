package app.observable

import bh.k_2
import app.observable.d_2

/**
 * Assigning value directly skips beforeChange and afterChange.
 */
abstract class ObservableProperty<T>(var value: T) : d_2<Any?, T> {
    override fun a(thisRef: Any?, property: k_2<*>): T = value

    override fun b(thisRef: Any?, property: k_2<*>, newValue: T) {
        // Read before the assignment so afterChange receives the previous value.
        val oldValue = value
        if (!beforeChange(property, oldValue, newValue)) {
            return
        }
        value = newValue
        afterChange(property, oldValue, newValue)
    }

    // Returning false keeps the old value and skips afterChange.
    open fun beforeChange(
        property: k_2<*>,
        oldValue: T,
        newValue: T
    ): Boolean = true

    open fun afterChange(
        property: k_2<*>,
        oldValue: T,
        newValue: T
    ) {
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
