/*
 * Turns a JSON object into a ProductRemoteModel and back, using seventeen named properties that
 * may all be null, each read through a Moshi adapter built once in the constructor. fromJson
 * matches each key against options by its position and hands the value to that property's adapter.
 * It records in a bitmask which properties were present. The mask then picks either the plain
 * constructor or a defaults constructor, which is found by reflection and cached in
 * constructorRef. toJson writes the same seventeen names in the same order through the same
 * adapters, and after construction the cached constructor is the only state that changes.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ProductRemoteModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductRemoteModel>() {
    /**
     * Names must stay in this order because selectName returns the position of a matched name, and
     * the when branches in fromJson map positions 0 to 16 to properties. Inserting a name here
     * shifts every later branch, and a name that is not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "barcode", "name",
            "description", "category", "subcategory", "originCountry", "targetCountries", "tags",
            "allergens", "mainImage", "componentsImage", "parametersImage", "brand", "serving",
            "nutriscore", "nutriments")

    /**
     * All seven string properties share this adapter: uuid, barcode, name, description and the
     * three image fields. The "uuid" string is only the field name passed with the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val nullableCategoryRemoteModelAdapter: JsonAdapter<CategoryRemoteModel?> =
            moshi.adapter(CategoryRemoteModel::class.java, emptySet(), "category")

    private val nullableSubcategoryRemoteModelAdapter: JsonAdapter<SubcategoryRemoteModel?> =
            moshi.adapter(SubcategoryRemoteModel::class.java, emptySet(), "subcategory")

    private val nullableCountryRemoteModelAdapter: JsonAdapter<CountryRemoteModel?> =
            moshi.adapter(CountryRemoteModel::class.java, emptySet(), "originCountry")

    /**
     * List adapters are looked up by a parameterized List type so that each element is read with
     * its element type's adapter, and the list itself may come back null.
     */
    private val nullableListOfCountryRemoteModelAdapter: JsonAdapter<List<CountryRemoteModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CountryRemoteModel::class.java), emptySet(), "targetCountries")

    private val nullableListOfPreferencesRemoteModelAdapter:
            JsonAdapter<List<PreferencesRemoteModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PreferencesRemoteModel::class.java), emptySet(), "tags")

    private val nullableListOfExceptionRemoteModelAdapter:
            JsonAdapter<List<ExceptionRemoteModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ExceptionRemoteModel::class.java), emptySet(), "allergens")

    private val nullableBrandRemoteModelAdapter: JsonAdapter<BrandRemoteModel?> =
            moshi.adapter(BrandRemoteModel::class.java, emptySet(), "brand")

    private val nullableServingRemoteModelAdapter: JsonAdapter<ServingRemoteModel?> =
            moshi.adapter(ServingRemoteModel::class.java, emptySet(), "serving")

    private val nullableNutriscoreRemoteModelAdapter: JsonAdapter<NutriscoreRemoteModel?> =
            moshi.adapter(NutriscoreRemoteModel::class.java, emptySet(), "nutriscore")

    private val nullableListOfNutrimentRemoteModelAdapter:
            JsonAdapter<List<NutrimentRemoteModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            NutrimentRemoteModel::class.java), emptySet(), "nutriments")

    @Volatile
    private var constructorRef: Constructor<ProductRemoteModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProductRemoteModel)"

    /**
     * beginObject throws if the reader is not at an object, including at a JSON null, so a
     * nullable ProductRemoteModel needs this adapter wrapped in nullSafe.
     */
    override fun fromJson(reader: JsonReader): ProductRemoteModel {
        reader.beginObject()
        // One bit per property; a bit is cleared once its property has been read
        var mask0 = -1
        // Each local starts as null. An absent property stays null here, but its bit also stays
        // set, so the defaults constructor, not this null, decides its final value.
        var uuid: String? = null
        var barcode: String? = null
        var name: String? = null
        var description: String? = null
        var category: CategoryRemoteModel? = null
        var subcategory: SubcategoryRemoteModel? = null
        var originCountry: CountryRemoteModel? = null
        var targetCountries: List<CountryRemoteModel>? = null
        var tags: List<PreferencesRemoteModel>? = null
        var allergens: List<ExceptionRemoteModel>? = null
        var mainImage: String? = null
        var componentsImage: String? = null
        var parametersImage: String? = null
        var brand: BrandRemoteModel? = null
        var serving: ServingRemoteModel? = null
        var nutriscore: NutriscoreRemoteModel? = null
        var nutriments: List<NutrimentRemoteModel>? = null
        // Reads key by key until the object ends. A repeated key overwrites the earlier value, and
        // clearing its bit a second time changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                    0 -> {
                        // A JSON null still clears the bit, so an explicit null reaches the model
                        // as null, while a missing key falls back to the property's default.
                        uuid = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0x1.inv()
                    }
                    1 -> {
                        barcode = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0x2.inv()
                    }
                    2 -> {
                        name = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0x4.inv()
                    }
                    3 -> {
                        description = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0x8.inv()
                    }
                    4 -> {
                        category = nullableCategoryRemoteModelAdapter.fromJson(reader)
                        mask0 = mask0 and 0x10.inv()
                    }
                    5 -> {
                        subcategory = nullableSubcategoryRemoteModelAdapter.fromJson(reader)
                        mask0 = mask0 and 0x20.inv()
                    }
                    6 -> {
                        originCountry = nullableCountryRemoteModelAdapter.fromJson(reader)
                        mask0 = mask0 and 0x40.inv()
                    }
                    7 -> {
                        targetCountries = nullableListOfCountryRemoteModelAdapter.fromJson(reader)
                        mask0 = mask0 and 0x80.inv()
                    }
                    8 -> {
                        tags = nullableListOfPreferencesRemoteModelAdapter.fromJson(reader)
                        mask0 = mask0 and 0x100.inv()
                    }
                    9 -> {
                        allergens = nullableListOfExceptionRemoteModelAdapter.fromJson(reader)
                        mask0 = mask0 and 0x200.inv()
                    }
                    10 -> {
                        mainImage = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0x400.inv()
                    }
                    11 -> {
                        componentsImage = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0x800.inv()
                    }
                    12 -> {
                        parametersImage = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0x1000.inv()
                    }
                    13 -> {
                        brand = nullableBrandRemoteModelAdapter.fromJson(reader)
                        mask0 = mask0 and 0x2000.inv()
                    }
                    14 -> {
                        serving = nullableServingRemoteModelAdapter.fromJson(reader)
                        mask0 = mask0 and 0x4000.inv()
                    }
                    15 -> {
                        nutriscore = nullableNutriscoreRemoteModelAdapter.fromJson(reader)
                        mask0 = mask0 and 0x8000.inv()
                    }
                    16 -> {
                        nutriments = nullableListOfNutrimentRemoteModelAdapter.fromJson(reader)
                        mask0 = mask0 and 0x10000.inv()
                    }
                    -1 -> {
                        // An unknown key is dropped by skipping its name and then its whole value,
                        // including any nested object or array, so the next hasNext sees the
                        // following key.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        // All seventeen properties were read, so no default values are needed
        if (mask0 == -131072) {
            // The constant is -1 with the low seventeen bits cleared: 0x1FFFF is 131071, and -1
            // and 0x1FFFF.inv() gives -131072. If only "uuid" was missing, bit 0x1 stays set,
            // mask0 is -131071, and control falls through to the defaults constructor below.
            return ProductRemoteModel(
                    uuid = uuid,
                    barcode = barcode,
                    name = name,
                    description = description,
                    category = category,
                    subcategory = subcategory,
                    originCountry = originCountry,
                    targetCountries = targetCountries,
                    tags = tags,
                    allergens = allergens,
                    mainImage = mainImage,
                    componentsImage = componentsImage,
                    parametersImage = parametersImage,
                    brand = brand,
                    serving = serving,
                    nutriscore = nutriscore,
                    nutriments = nutriments
            )
        }
        // The defaults constructor fills in every property whose bit is still set
        val localConstructor: Constructor<ProductRemoteModel> = this.constructorRef
                ?: ProductRemoteModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                CategoryRemoteModel::class.java, SubcategoryRemoteModel::class.java,
                CountryRemoteModel::class.java, List::class.java, List::class.java,
                List::class.java, String::class.java, String::class.java, String::class.java,
                BrandRemoteModel::class.java, ServingRemoteModel::class.java,
                NutriscoreRemoteModel::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the looked-up signature: the seventeen values, then mask0 as the int
        // whose set bits mark properties to default, then null for the marker parameter. A
        // property with its bit set gets its declared default whatever value is passed for it. If
        // ProductRemoteModel's parameter list changes without updating the class list above,
        // getDeclaredConstructor throws NoSuchMethodException. An exception thrown inside the
        // constructor arrives wrapped by reflection.
        return localConstructor.newInstance(uuid, barcode, name, description, category,
                subcategory, originCountry, targetCountries, tags, allergens, mainImage,
                componentsImage, parametersImage, brand, serving, nutriscore, nutriments, mask0,
                null)
    }

    /**
     * Names are written in the options order. A null property goes to its adapter as null, and the
     * writer's serializeNulls setting decides whether that name and null are written or dropped. A
     * dropped name is read back through the defaults path.
     */
    override fun toJson(writer: JsonWriter, value_: ProductRemoteModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("barcode")
        nullableStringAdapter.toJson(writer, value_.barcode)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("category")
        nullableCategoryRemoteModelAdapter.toJson(writer, value_.category)
        writer.name("subcategory")
        nullableSubcategoryRemoteModelAdapter.toJson(writer, value_.subcategory)
        writer.name("originCountry")
        nullableCountryRemoteModelAdapter.toJson(writer, value_.originCountry)
        writer.name("targetCountries")
        nullableListOfCountryRemoteModelAdapter.toJson(writer, value_.targetCountries)
        writer.name("tags")
        nullableListOfPreferencesRemoteModelAdapter.toJson(writer, value_.tags)
        writer.name("allergens")
        nullableListOfExceptionRemoteModelAdapter.toJson(writer, value_.allergens)
        writer.name("mainImage")
        nullableStringAdapter.toJson(writer, value_.mainImage)
        writer.name("componentsImage")
        nullableStringAdapter.toJson(writer, value_.componentsImage)
        writer.name("parametersImage")
        nullableStringAdapter.toJson(writer, value_.parametersImage)
        writer.name("brand")
        nullableBrandRemoteModelAdapter.toJson(writer, value_.brand)
        writer.name("serving")
        nullableServingRemoteModelAdapter.toJson(writer, value_.serving)
        writer.name("nutriscore")
        nullableNutriscoreRemoteModelAdapter.toJson(writer, value_.nutriscore)
        writer.name("nutriments")
        nullableListOfNutrimentRemoteModelAdapter.toJson(writer, value_.nutriments)
        writer.endObject()
    }
}
