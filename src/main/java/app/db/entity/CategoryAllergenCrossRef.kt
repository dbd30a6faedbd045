package app.db.entity

/**
 * A link between one allergen and one category. Duplicate pairs compare equal.
 */
internal data class CategoryAllergenCrossRef(
    val allergenUuid: String,

    val categoryUuid: String
) {
    companion object
}
