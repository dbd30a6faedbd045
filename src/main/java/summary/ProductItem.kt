package summary

/**
 * A product found by the server search, as ProductMapper.toSummary builds it.
 */
data class ProductItem(
    val uuid: String,
    val image: String?,
    val name: String?,
    val brand: String?,
    val score: Int?,
    val barcode: String,
)
