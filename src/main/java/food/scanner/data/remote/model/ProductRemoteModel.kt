/*
 * Holds one product as decoded from a JSON response by Moshi, with nested objects and lists mapped
 * to their own remote model types.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds the adapter for this class at compile time. Every property is
 * nullable and defaults to null, so an absent key leaves that field null instead of failing the
 * parse, and an explicit JSON null is accepted the same way.
 */
@JsonClass(generateAdapter = true)
data class ProductRemoteModel(
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "barcode") val barcode: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "category") val category: CategoryRemoteModel? = null,
    @Json(name = "subcategory") val subcategory: SubcategoryRemoteModel? = null,
    @Json(name = "originCountry") val originCountry: CountryRemoteModel? = null,
    @Json(name = "targetCountries") val targetCountries: List<CountryRemoteModel>? = null,
    @Json(name = "tags") val tags: List<PreferencesRemoteModel>? = null,
    @Json(name = "allergens") val allergens: List<ExceptionRemoteModel>? = null,
    @Json(name = "mainImage") val mainImage: String? = null,
    @Json(name = "componentsImage") val componentsImage: String? = null,
    @Json(name = "parametersImage") val parametersImage: String? = null,
    @Json(name = "brand") val brand: BrandRemoteModel? = null,
    @Json(name = "serving") val serving: ServingRemoteModel? = null,
    @Json(name = "nutriscore") val nutriscore: NutriscoreRemoteModel? = null,
    @Json(name = "nutriments") val nutriments: List<NutrimentRemoteModel>? = null,
)
