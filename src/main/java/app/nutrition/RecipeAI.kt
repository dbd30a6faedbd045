package app.nutrition

/** A recipe composed by the assistant server; id and created are set once it is saved. */
data class RecipeAI(
    val id: String? = null,
    val recipe: String,
    val ingredients: List<String>,
    val instructions: List<String>,
    val nutrition: Map<String, String>,
    val created: Long? = null,
)
