/*
 * Lists the meal courses offered as recipe filters, each pairing a shown label with a server
 * value; valueOfOrDefault matches the exact label, else BREAKFAST.
 */
package food.scanner.ui.screen.recipes.filters.filter

/**
 * value is the course name the recipe server knows.
 */
enum class Courses(override val label: String, val value: String) : RecipeFilter {
    BREAKFAST("Breakfast", "Breakfast"),
    BRUNCH("Brunch", "Brunch"),
    LUNCH("Lunch", "Lunch"),
    DINNER("Dinner", "Dinner"),
    SNACK("Snack", "Snack"),
    DESSERT("Dessert", "Dessert");

    companion object {
        fun valueOfOrDefault(label: String): Courses = entries.firstOrNull { it.label == label } ?: BREAKFAST
    }
}
