package app.recipe

/**
 * Each filter list may be null, and its elements are untyped.
 */
data class RecipeFilters(
    val courses: List<*>?,
    val calories: List<*>?,
    val time: List<*>?,
    val diet: List<*>?
)
