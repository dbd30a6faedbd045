package app.recipe

/**
 * Only id and created are optional; created is null until the recipe is saved.
 */
data class RecipeGeneratedUiModel(
    val id: String? = null,
    val recipe: String,
    val ingredients: List<String>,
    val instructions: List<String>,
    val nutrition: Map<String, String>,
    val created: Long? = null
)
