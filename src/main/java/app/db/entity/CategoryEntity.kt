package app.db.entity

/**
 * Equality needs both uuid and name to match, not uuid alone.
 */
internal data class CategoryEntity(
    val uuid: String,

    val name: String
) {
    companion object
}
