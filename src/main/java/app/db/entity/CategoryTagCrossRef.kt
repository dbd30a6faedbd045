package app.db.entity

/**
 * A link between one tag and one category. Duplicate pairs compare equal.
 */
internal data class CategoryTagCrossRef(

    val tagUuid: String,

    val categoryUuid: String
) {
    companion object
}
