package app.nutrition

/** Nutrition of one recipe serving, as the server sends it (e.g. "450", "12g"). */
data class RecipeNutrition(
    val kcal: String?,
    val fat: String?,
    val saturates: String?,
    val carbs: String?,
    val sugars: String?,
    val fibre: String?,
    val protein: String?,
    val salt: String?,
)
