/*
 * Base for keyed extra values kept in an insertion-ordered map. EmptyExtras answers null for every
 * key.
 */
package viewmodel

import java.util.LinkedHashMap

public abstract class CreationExtras {
    internal val entries: MutableMap<ExtrasKey, Any?> = LinkedHashMap()

    public abstract fun get(key: ExtrasKey): Any?

    public object EmptyExtras : CreationExtras() {
        override fun get(key: ExtrasKey): Any? = null
    }

    interface ExtrasKey
}
