package app.recipe

/**
 * Only id and favorite are optional; favorite is a nullable Long.
 */
data class RecipeGeneratedUiModel(
    val id: String? = null,
    val recipe: String,
    val ingredients: List<*>,
    val instructions: List<*>,
    val nutrition: Map<*, *>,
    val favorite: Long? = null
)
