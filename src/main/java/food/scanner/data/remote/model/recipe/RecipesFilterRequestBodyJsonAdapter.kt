/*
 * Converts RecipesFilterRequestBody to and from JSON with Moshi. Reading walks the object once and
 * matches each name against a fixed options table. Each value is decoded with a per-type delegate
 * adapter, and that field's bit is cleared in a mask. After endObject, the mask decides between
 * the plain constructor and the Kotlin defaults constructor, which fills in absent fields. Writing
 * emits all ten names in a fixed order through the same delegates, and the reflective constructor
 * is cached in constructorRef after its first lookup.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RecipesFilterRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecipesFilterRequestBody>() {
    /**
     * The index order here is the contract for fromJson: the name at index n is handled by branch
     * n and tracked by mask bit n. Reordering one without the others mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limit", "offset", "title",
            "rating", "courses", "diets", "ingredients", "caloriesRange", "timeRange", "ratingRange")

    /**
     * A non-null Int adapter shared by limit and offset, so a JSON null for either is rejected
     * rather than defaulted.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "rating")

    /**
     * One list adapter serves courses, diets and ingredients.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "courses")

    /**
     * Shared by caloriesRange, timeRange and ratingRange.
     */
    private val nullableRangeRemoteModelAdapter: JsonAdapter<RangeRemoteModel?> =
            moshi.adapter(RangeRemoteModel::class.java, emptySet(), "caloriesRangeRemoteModel")

    /**
     * Volatile so a constructor stored by one thread is visible to others. Concurrent first calls
     * may each look it up, and storing either equivalent result is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<RecipesFilterRequestBody>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("RecipesFilterRequestBody").append(')') }

    override fun fromJson(reader: JsonReader): RecipesFilterRequestBody {
        // These zeros are only placeholders: if the key is absent, its mask bit stays set and the
        // defaults constructor uses 20 or 0 instead of the passed value.
        var limit: Int? = 0
        var offset: Int? = 0
        var title: String? = null
        var rating: Int? = null
        var courses: List<String>? = null
        var diets: List<String>? = null
        var ingredients: List<String>? = null
        var caloriesRangeRemoteModel: RangeRemoteModel? = null
        var timeRangeRemoteModel: RangeRemoteModel? = null
        var ratingRangeRemoteModel: RangeRemoteModel? = null
        // All bits start set. Reading option n clears bit n, so any set bit among the low ten
        // marks a field missing from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole, nested objects or arrays included, so extra
                    // keys do not fail parsing.
                    reader.skipValue()
                }
                0 -> {
                    limit = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
                            "limit", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    offset = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
                            "offset", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    // An explicit JSON null still clears the bit, so the field is taken as null
                    // rather than defaulted. Since these nullable defaults are also null, the
                    // result is the same.
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    rating = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    courses = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    diets = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    ingredients = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (0x40.inv())
                }
                7 -> {
                    caloriesRangeRemoteModel = this.nullableRangeRemoteModelAdapter.fromJson(
                            reader)
                    mask = mask and (0x80.inv())
                }
                8 -> {
                    timeRangeRemoteModel = this.nullableRangeRemoteModelAdapter.fromJson(reader)
                    mask = mask and (0x100.inv())
                }
                9 -> {
                    ratingRangeRemoteModel = this.nullableRangeRemoteModelAdapter.fromJson(reader)
                    mask = mask and (0x200.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has exactly the low ten bits clear, which happens only when all ten keys were
        // present, so reflection is skipped.
        if (mask == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RecipesFilterRequestBody(
                limit = limit!!,
                offset = offset!!,
                title = title,
                rating = rating,
                courses = courses,
                diets = diets,
                ingredients = ingredients,
                caloriesRangeRemoteModel = caloriesRangeRemoteModel,
                timeRangeRemoteModel = timeRangeRemoteModel,
                ratingRangeRemoteModel = ratingRangeRemoteModel,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<RecipesFilterRequestBody>? = this.constructorRef
            if (localConstructor == null) {
                // This is Kotlin's synthetic defaults constructor: the ten property types in
                // declaration order, then an Int mask of parameters to default, then the marker
                // type.
                localConstructor = RecipesFilterRequestBody::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaObjectType, List::class.java,
                        List::class.java, List::class.java, RangeRemoteModel::class.java, RangeRemoteModel::class.java,
                        RangeRemoteModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Arguments follow the declared order. For JSON holding only title, mask is -1 with
            // bit 2 cleared (0xfffffffb), so title is kept and the other nine take defaults,
            // giving limit 20 and offset 0. The final null fills the marker slot.
            return localConstructor.newInstance(
                limit,
                offset,
                title,
                rating,
                courses,
                diets,
                ingredients,
                caloriesRangeRemoteModel,
                timeRangeRemoteModel,
                ratingRangeRemoteModel,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecipesFilterRequestBody?) {
        // A null body throws, so callers that need nulls wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written, null-valued ones included. Whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("limit")
        this.intAdapter.toJson(writer, value_.limit)
        writer.name("offset")
        this.intAdapter.toJson(writer, value_.offset)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("rating")
        this.nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("courses")
        this.nullableListOfStringAdapter.toJson(writer, value_.courses)
        writer.name("diets")
        this.nullableListOfStringAdapter.toJson(writer, value_.diets)
        writer.name("ingredients")
        this.nullableListOfStringAdapter.toJson(writer, value_.ingredients)
        writer.name("caloriesRange")
        this.nullableRangeRemoteModelAdapter.toJson(writer, value_.caloriesRangeRemoteModel)
        writer.name("timeRange")
        this.nullableRangeRemoteModelAdapter.toJson(writer, value_.timeRangeRemoteModel)
        writer.name("ratingRange")
        this.nullableRangeRemoteModelAdapter.toJson(writer, value_.ratingRangeRemoteModel)
        writer.endObject()
    }
}
