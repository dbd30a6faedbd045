package app.product

/**
 * A tag as the profile and quiz screens show it; isSelected marks the user's preferences.
 */
data class Tag(
    val uuid: String,
    val name: String,
    val isSelected: Boolean,
    val categories: List<Category>,
)
