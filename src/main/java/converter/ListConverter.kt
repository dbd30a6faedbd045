/*
 * Room type converters that turn a List<String> into JSON text and back. Both directions use one
 * Moshi adapter, built once in the companion.
 */
package converter

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Stores a list of strings in one TEXT column as a JSON array, and reads it back in the same
 * order. Used for the recipe columns ingredients, methods, courses, diets and instructions.
 */
class ListConverter {

    /**
     * For example, listOf("salt", "oil") is stored as ["salt","oil"]. The stored text null reads
     * back as an empty list because of orEmpty.
     */
    @TypeConverter
    fun fromList(list: List<String>): String = adapter.toJson(list)

    /** Text that is not a JSON array of strings fails with a JsonDataException. */
    @TypeConverter
    fun toList(value: String): List<String> = adapter.fromJson(value).orEmpty()

    private companion object {
        // The parameterized type makes Moshi read each element as a String.
        val adapter: JsonAdapter<List<String>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List::class.java, String::class.java))
    }
}
