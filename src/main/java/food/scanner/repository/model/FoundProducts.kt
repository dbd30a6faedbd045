/*
 * Groups a count, limit and offset with one list of parcelable products.
 */
package food.scanner.repository.model

data class FoundProducts(
    val count: Int,
    val limit: Int,
    val offset: Int,
    val foods: List<ParcelableProduct>
)
