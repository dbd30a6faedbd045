package app.db.entity

/**
 * Equality compares each list element by element, so order matters.
 */
internal data class ProductDetailsEntity(
    val product: ProductEntity,

    val nutriments: List<NutrimentEntity>,

    val allergens: List<AllergenEntity>,

    val tags: List<TagEntity>
)
