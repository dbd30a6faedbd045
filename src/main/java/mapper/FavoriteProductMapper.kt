/*
 * Copies a stored favourite's fields into the list model, using its product UUID as the id, with
 * nothing converted or filtered.
 */
package mapper

import app.product.ProductFavorite
import javax.inject.Inject
import model.FavoriteProduct

class FavoriteProductMapper @Inject constructor() {
    fun map(favorite: ProductFavorite) = FavoriteProduct(
        id = favorite.productUuid,
        image = favorite.image,
        name = favorite.name,
        brand = favorite.brand,
        score = favorite.score,
        barcode = favorite.barcode,
    )
}
