/*
 * Writable extras that copy another instance's entries at construction, so set adds or replaces
 * keys without changing the source.
 */
package viewmodel

import viewmodel.CreationExtras.EmptyExtras

public class MutableCreationExtras(
    initialExtras: CreationExtras = EmptyExtras
) : CreationExtras() {
    init {
        entries.putAll(initialExtras.entries)
    }

    override fun get(key: CreationExtras.ExtrasKey): Any? = entries[key]

    fun set(key: CreationExtras.ExtrasKey, value: Any?) {
        entries[key] = value
    }
}
