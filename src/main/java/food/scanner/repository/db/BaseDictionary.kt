/*
 * A dictionary entry with a map of names and optional child and parent lists, kept by @Keep.
 */
package food.scanner.repository.db

import androidx.annotation.Keep

@Keep
data class BaseDictionary(
    val name: Map<String, String>,
    val children: List<String>?,
    val parents: List<String>?
)
