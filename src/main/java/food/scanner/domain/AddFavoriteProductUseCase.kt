/*
 * Marks the product with a given barcode as a favourite. It loads the product through ProductDao,
 * copies it with a new favoriteAddedDate and writes the copy back. The injected dispatcher is
 * handed to the UseCase base.
 */
package food.scanner.domain

import app.allergen.ProductDao
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * A use case for adding the product to the favourites by stamping its favourite date.
 */
class AddFavoriteProductUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val productDao: ProductDao,
): UseCase<String, Unit>(ioDispatcher) {

    override suspend fun execute(parameters: String) = addFavorite(parameters)

    /**
     * Nothing is written when no product has this barcode.
     */
    private suspend fun addFavorite(barcode: String) {
        val productEntry = productDao.getProductByBarcode(barcode)
        // The stamp is the current time in milliseconds since the epoch.
        productEntry?.copy(favoriteAddedDate = System.currentTimeMillis())?.let {
            // Only the copy is written, so every other field keeps its stored value. Adding the
            // same product again just moves the stamp to the newer time.
            productDao.updateProduct(it)
        }
    }
}
