package app.product

/**
 * A favourite product; favoriteAddedDate is when it was added to the favourites.
 */
data class ProductFavorite(
    val productUuid: String,
    val image: String?,
    val name: String?,
    val brand: String?,
    val favoriteAddedDate: Long?,
    val score: Int?,
    val barcode: String
)
