package app.product

/** A category ("Food", "Non-Food") of a tag or an allergen. */
data class Category(
    val uuid: String,
    val title: String,
)
