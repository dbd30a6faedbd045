/*
 * Lists the diets offered as recipe filters; valueOfDiet matches the exact label, so "vegan" in
 * lower case finds nothing and yields VEGETARIAN.
 */
package food.scanner.ui.screen.recipes.filters.filter

/**
 * value is the diet name the recipe server knows.
 */
enum class Diet(override val label: String, val value: String) : RecipeFilter {
    VEGETARIAN("Vegetarian", "Vegetarian"),
    VEGAN("Vegan", "Vegan"),
    GLUTEN_FREE("Gluten-free", "Gluten-free"),
    DAIRY_FREE("Dairy-free", "Dairy-free");

    companion object {
        fun valueOfDiet(label: String): Diet = entries.firstOrNull { it.label == label } ?: VEGETARIAN
    }
}
