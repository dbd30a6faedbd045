package mapper

import app.product.ProductFavorite
import javax.inject.Inject
import model.FavoriteProduct

class FavoriteProductMapper @Inject constructor() {
    fun map(param: ProductFavorite) = FavoriteProduct(
        id = param.productUuid,
        image = param.image,
        name = param.name,
        brand = param.brand,
        score = param.score,
        barcode = param.barcode,
    )
}
