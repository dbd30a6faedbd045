/*
 * Describes one recipe as it arrives in JSON, mapping each snake_case key to a Kotlin property.
 * Every property is nullable and defaults to null, so any key may be missing or null without
 * failing the parse.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use RecipeRemoteModelJsonAdapter for this class instead of
 * reflecting over its properties.
 */
@JsonClass(generateAdapter = true)
data class RecipeRemoteModel(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "time")
    val time: Int? = null,

    @Json(name = "rating")
    val rating: Int? = null,

    @Json(name = "rating_count")
    val ratingCount: Int? = null,

    @Json(name = "nutrition")
    val nutrition: NutritionRemoteModel? = null,

    @Json(name = "serving_title")
    val servingTitle: String? = null,

    @Json(name = "ingredients")
    val ingredients: List<NameRemoteModel>? = null,

    @Json(name = "methods")
    val methods: List<DescriptionRemoteModel>? = null,

    @Json(name = "courses")
    val courses: List<NameRemoteModel>? = null,

    @Json(name = "diets")
    val diets: List<NameRemoteModel>? = null,

    @Json(name = "image")
    val image: String? = null
)
