package app.db.entity

/**
 * As a data class, two allergens are equal only when uuid, name and type all match.
 */
internal data class AllergenEntity(
    val uuid: String,

    val name: String,

    val type: String
) {
    /**
     * An empty companion object lets companion extension functions target this type.
     */
    companion object
}
