/*
 * Clears a product's favourite status by barcode. It loads the product through ProductDao, copies
 * it without a favourite date and writes the copy back. The injected dispatcher goes to the
 * UseCase base.
 */
package food.scanner.domain

import app.allergen.ProductDao
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * A use case for removing the product from the favourites by clearing its favourite date
 */
class RemoveFavoriteProductUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val productDao: ProductDao,
): UseCase<String, Unit>(ioDispatcher) {

    override suspend fun execute(parameters: String) = removeFavorite(parameters)

    /**
     * Nothing is written when no product matches the barcode; otherwise the copy has
     * favoriteAddedDate set to null.
     */
    private suspend fun removeFavorite(barcode: String) {
        val productEntry = productDao.getProductByBarcode(barcode)
        productEntry?.copy(favoriteAddedDate = null)?.let {
            // The whole copy is written, so other stored fields are kept. A product that was not a
            // favourite is still written, and its date stays null.
            productDao.updateProduct(it)
        }
    }
}
