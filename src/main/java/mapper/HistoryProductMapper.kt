/*
 * Copies a history entry into the display model field by field, using its product UUID as the id
 * and its creation time as the date.
 */
package mapper

import app.data.HistoryProduct
import app.product.ProductHistory
import javax.inject.Inject

class HistoryProductMapper @Inject constructor() {
    fun map(history: ProductHistory) = HistoryProduct(
        id = history.productUuid,
        image = history.image,
        name = history.name,
        brand = history.brand,
        date = history.createdAt,
        score = history.score,
        barcode = history.barcode,
    )
}
