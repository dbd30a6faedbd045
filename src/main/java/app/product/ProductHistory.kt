/*
 * Holds a product history entry: identifiers, display fields and creation time.
 */
package app.product

data class ProductHistory (
    val productUuid: String,
    val image: String?,
    val name: String?,
    val brand: String?,
    val createdAt: Long,
    val score: Int?,
    val barcode: String
)
