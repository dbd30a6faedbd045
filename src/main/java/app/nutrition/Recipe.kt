package app.nutrition

/** A recipe from the product server or the favourites; uuid is null until it is stored. */
data class Recipe(
    val uuid: String? = null,
    val title: String,
    val description: String,
    val image: String,
    val time: Int,
    val nutrition: RecipeNutrition,
    val ingredients: List<String>,
    val methods: List<String>,
    val courses: List<String>,
    val diets: List<String>,
    val rating: Int?,
    val ratingCount: Int?,
    val servingTitle: String?,
    val isFavorite: Boolean = false,
)
