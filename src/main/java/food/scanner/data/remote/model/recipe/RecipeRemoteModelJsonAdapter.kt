/*
 * Converts RecipeRemoteModel to and from JSON objects for Moshi. The constructor obtains one
 * delegate adapter per value type from the Moshi instance. fromJson matches each key against a
 * fixed option table, decodes its value with the matching delegate, and records in a bit mask
 * which keys appeared. It then builds the model through the primary constructor, or through the
 * Kotlin defaults constructor when some keys were absent; that constructor is looked up once by
 * reflection and cached. toJson writes the same twelve keys back in a fixed order.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Every delegate adapter is resolved eagerly here, so a failure to resolve one surfaces when the
 * adapter is built rather than during parsing.
 */
class RecipeRemoteModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeRemoteModel>() {
    /**
     * Caches the defaults constructor after its first reflective lookup. It is volatile so a
     * stored reference is visible across threads, and concurrent first calls may each perform the
     * lookup before one result stays stored.
     */
    @Volatile
    private var constructorRef: Constructor<RecipeRemoteModel>? = null

    /**
     * A name's position in this list is the index that selectName returns, so the list must stay
     * in the same order as the when branches in fromJson; names not listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
            "time", "rating", "rating_count", "nutrition", "serving_title", "ingredients", "methods",
            "courses", "diets", "image")

    /**
     * Shared by title, description, serving_title and image; the trailing property name is passed
     * along for Moshi's diagnostics.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Uses the boxed Integer type so that a JSON null maps to null; shared by time, rating and
     * rating_count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "time")

    private val nullableNutritionRemoteModelAdapter:
            JsonAdapter<NutritionRemoteModel?> = moshi.adapter(NutritionRemoteModel::class.java,
        emptySet(), "nutrition")

    /**
     * Built from a parameterized List type so the element type is kept for decoding; shared by
     * ingredients, courses and diets.
     */
    private val nullableListOfNameRemoteModelAdapter: JsonAdapter<List<NameRemoteModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NameRemoteModel::class.java),
            emptySet(), "ingredients")

    private val nullableListOfDescriptionRemoteModelAdapter:
            JsonAdapter<List<DescriptionRemoteModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DescriptionRemoteModel::class.java),
            emptySet(), "methods")

    /**
     * Capacity 39 is the exact length of the resulting text: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("RecipeRemoteModel").append(')')
        }

    override fun fromJson(reader: JsonReader): RecipeRemoteModel {
        // All bits start set, and each key that is read clears its own bit, bit i for option index
        // i. A bit still set therefore means the key was absent and its parameter should take its
        // default.
        var mask0 = -1
        var title: String? = null
        var description: String? = null
        var time: Int? = null
        var rating: Int? = null
        var ratingCount: Int? = null
        var nutrition: NutritionRemoteModel? = null
        var servingTitle: String? = null
        var ingredients: List<NameRemoteModel>? = null
        var methods: List<DescriptionRemoteModel>? = null
        var courses: List<NameRemoteModel>? = null
        var diets: List<NameRemoteModel>? = null
        var image: String? = null
        // The next token must be an object; any other token makes the reader throw before any
        // field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit, so an explicit
                    // null and an absent key differ only in the mask.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    time = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    ratingCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    nutrition = nullableNutritionRemoteModelAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    servingTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    ingredients = nullableListOfNameRemoteModelAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    methods = nullableListOfDescriptionRemoteModelAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    courses = nullableListOfNameRemoteModelAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    diets = nullableListOfNameRemoteModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2048.inv())
                }
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop can move on to the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for its
        // caller.
        reader.endObject()
        // 0xfffff000 has its low twelve bits clear, meaning all twelve keys appeared, so the plain
        // constructor suffices. For example, an object with only title gives mask0 = -2; the
        // defaults constructor then receives bits 1 to 11 set, which tells it to use defaults for
        // every parameter except title.
        return if (mask0 == 0xfffff000.toInt()) {
            RecipeRemoteModel(
                title = title,
                description = description,
                time = time,
                rating = rating,
                ratingCount = ratingCount,
                nutrition = nutrition,
                servingTitle = servingTitle,
                ingredients = ingredients,
                methods = methods,
                courses = courses,
                diets = diets,
                image = image
            )
        } else {
            (this.constructorRef ?:
                    RecipeRemoteModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                                NutritionRemoteModel::class.java, String::class.java,
                                List::class.java, List::class.java,
                                List::class.java, List::class.java, String::class.java,
                                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                        .also { this.constructorRef = it })
                        .newInstance(title, description, time, rating, ratingCount, nutrition, servingTitle,
                                ingredients, methods, courses, diets, image, mask0, null)
        }
    }

    /**
     * Writes keys in the same order as the option table, including keys whose value is null;
     * whether those null entries appear in the output depends on the writer's null-serialization
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: RecipeRemoteModel?) {
        if (value_ == null) {
            // A null model is rejected here; callers that need to write null wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("time")
        nullableIntAdapter.toJson(writer, value_.time)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("rating_count")
        nullableIntAdapter.toJson(writer, value_.ratingCount)
        writer.name("nutrition")
        nullableNutritionRemoteModelAdapter.toJson(writer, value_.nutrition)
        writer.name("serving_title")
        nullableStringAdapter.toJson(writer, value_.servingTitle)
        writer.name("ingredients")
        nullableListOfNameRemoteModelAdapter.toJson(writer, value_.ingredients)
        writer.name("methods")
        nullableListOfDescriptionRemoteModelAdapter.toJson(writer, value_.methods)
        writer.name("courses")
        nullableListOfNameRemoteModelAdapter.toJson(writer, value_.courses)
        writer.name("diets")
        nullableListOfNameRemoteModelAdapter.toJson(writer, value_.diets)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
