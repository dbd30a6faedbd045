package app.nutrition

/** Nutrition of one recipe serving, as the server sends it (e.g. "450", "12g"). */
data class RecipeNutrition(
    val kcal: String? = null,
    val fat: String? = null,
    val saturates: String? = null,
    val carbs: String? = null,
    val sugars: String? = null,
    val fibre: String? = null,
    val protein: String? = null,
    val salt: String? = null,
)
