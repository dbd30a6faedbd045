package app.product

/**
 * Only uuid, barcode and isSupportAggressor are required; foodExceptions and suitableItem stay
 * mutable and default to null.
 */
data class Product (
    val uuid: String,
    val name: String?,
    val brand: String?,
    val barcode: String,
    val image: String?,
    val country: String?,
    val category: String?,
    val allergens: List<String>?,
    val tags: List<String>?,
    val score: Int?,
    val servingCount: Float?,
    val servingSize: Float?,
    val servingSizeUnit: String?,
    val nutriments: List<Any>?,
    val isSupportAggressor: Boolean,
    val favoriteAddedDate: Long?,
    var foodExceptions: String? = null,
    var suitableItem: String? =null
)
