package nutrition

data class RecipeNutritionEntity(
    val id: Long = 0,
    val recipeUuid: String,
    val kcal: String? = null,
    val fat: String? = null,
    val carbs: String? = null,
    val saturates: String? = null,
    val sugars: String? = null,
    val fibre: String? = null,
    val protein: String? = null,
    val salt: String? = null
) {
    /**
     * Empty companion, present so extension members can be declared on RecipeNutritionEntity.
     */
    companion object
}
