package app.db.entity

/**
 * A categories list may be empty. Data class equality compares the lists in order.
 */
internal data class AllergenWithCategory(
    val allergen: AllergenEntity,
    val categories: List<CategoryEntity>
)
