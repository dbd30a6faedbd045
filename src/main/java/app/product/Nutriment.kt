package app.product

/** One nutriment of a product: its key (e.g. "sugars"), amount and unit. */
data class Nutriment(
    val key: String,
    val value: Float,
    val unit: String?,
)
