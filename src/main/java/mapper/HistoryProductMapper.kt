package mapper

import app.data.HistoryProduct
import app.product.ProductHistory
import javax.inject.Inject

class HistoryProductMapper @Inject constructor() {
    fun map(param: ProductHistory) = HistoryProduct(
        id = param.productUuid,
        image = param.image,
        name = param.name,
        brand = param.brand,
        date = param.createdAt,
        score = param.score,
        barcode = param.barcode,
    )
}
