package app.db.entity

/**
 * id defaults to 0 and takes part in data class equality.
 */
internal data class HistoryEntity(
    val id: Long = 0,

    val createdAt: Long,

    val productUuid: String
) {
    companion object
}
