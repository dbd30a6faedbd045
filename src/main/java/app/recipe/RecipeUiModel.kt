/*
 * Holds one recipe's display data, with nutrition as a RecipeNutrition and ingredients, steps and
 * tags as string lists.
 */
package app.recipe

import app.nutrition.RecipeNutrition

/**
 * Only uuid, rating, ratingCount and servingTitle have defaults, so callers must pass every other
 * field.
 */
data class RecipeUiModel(
    val uuid: String? = null,
    val title: String,
    val description: String,
    val image: String,
    val time: Int,
    val rating: Int? = null,
    val ratingCount: Int? = null,
    val caloriesTag: String,
    val timeTag: String,
    val nutrition: RecipeNutrition,
    val servingTitle: String? = null,
    val ingredients: List<String>,
    val methods: List<String>,
    val courses: List<String>,
    val diets: List<String>,
    val recipeTags: List<String>,
    val isFavorite: Boolean
)
