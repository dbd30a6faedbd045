/*
 * Room type converters that turn a Map<String, String> into JSON text and back. Both directions
 * use one Moshi adapter, built once in the companion.
 */
package converter

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Stores a string-to-string map in one TEXT column as a JSON object, and reads it back with its
 * entries in the stored order. Used for the nutrition column of generated_recipe.
 */
class MapConverter {

    /**
     * For example, mapOf("fat" to "3g") is stored as {"fat":"3g"}. The stored text null reads back
     * as an empty map because of orEmpty.
     */
    @TypeConverter
    fun fromMap(map: Map<String, String>): String = adapter.toJson(map)

    /** Text that is not a JSON object of strings fails with a JsonDataException. */
    @TypeConverter
    fun toMap(value: String): Map<String, String> = adapter.fromJson(value).orEmpty()

    private companion object {
        // Both the key type and the value type are String, so numbers in the JSON are not accepted
        // as values.
        val adapter: JsonAdapter<Map<String, String>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
    }
}
