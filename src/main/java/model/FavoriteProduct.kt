package model

/**
 * A favourite product as the favourites list shows it.
 */
data class FavoriteProduct(
    val id: String,
    val image: String?,
    val name: String?,
    val brand: String?,
    val score: Int?,
    val barcode: String,
)
