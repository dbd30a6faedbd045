package food.scanner.domain

import app.allergen.ProductDao
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * A use case for clearing the stored date of the product
 */
class ResetProductFlagUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val productDao: ProductDao,
): UseCase<String, Unit>(ioDispatcher) {

    override suspend fun execute(parameters: String) = resetFlag(parameters)

    /**
     * Nothing is written when no product matches the barcode; otherwise the copy has
     * favoriteAddedDate set to null.
     */
    private suspend fun resetFlag(barcode: String) {
        val productEntry = productDao.getProductByBarcode(barcode)
        productEntry?.copy(favoriteAddedDate = null)?.let {
            productDao.updateProduct(it)
        }
    }
}
