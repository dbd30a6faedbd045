package app.product

/**
 * An allergen as the profile and quiz screens show it; isSelected marks the user's exceptions.
 */
data class Allergen(
    val uuid: String,
    val name: String,
    val type: String,
    val isSelected: Boolean,
    val categories: List<Category>,
)
