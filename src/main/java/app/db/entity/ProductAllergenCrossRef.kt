package app.db.entity

/**
 * A link between one product and one allergen. Duplicate pairs compare equal.
 */
internal data class ProductAllergenCrossRef(
    val productUuid: String,

    val allergenUuid: String
) {
    companion object
}
