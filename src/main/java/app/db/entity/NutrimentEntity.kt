package app.db.entity

/**
 * unit, points and serving may be null. value is always present.
 */
internal data class NutrimentEntity(
    val id: Long = 0,

    val productUuid: String,

    val key: String,

    val value: Float,

    val unit: String?,

    val points: Float?,

    val serving: Float?
) {
    companion object
}
