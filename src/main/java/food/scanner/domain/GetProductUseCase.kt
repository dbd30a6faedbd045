package food.scanner.domain

import app.allergen.AllergenDao
import app.allergen.TagDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import repository.ProductRepository
import javax.inject.Inject
import app.product.Product

/**
 * A use case for observing a product by its barcode
 */
class GetProductUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val tagsDao: TagDao,
    private val allergensDao: AllergenDao,
    ioDispatcher: CoroutineDispatcher,
): FlowUseCase<String, Product>(ioDispatcher) {

    override fun execute(parameters: String): Flow<Result<Product>> = getProductFlow(parameters)

    private fun getProductFlow(barcode: String): Flow<Result<Product>> {

        val productFlow = productRepository.getProductByBarcode(barcode)

        // Get the user tags to mark suitable tags for the current user
        val tagFlow = tagsDao.observeAllUserPreferences()

        //  Getting suitable tags for the current user
        val combinedTagFlow =
            productFlow.combine(tagFlow, transform = { productResult, userTags ->
                if (productResult.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked first; failed
                    // results pass through untouched.
                    val product = productResult.getOrThrow()

                    // Null tags or no tags shared with the user leave suitableItem as it was; the
                    // product object is changed in place.
                    product.tags?.intersect(userTags.toSet())
                        ?.let { if (it.isNotEmpty())
                            // Two shared tags named A and B give "A, B", using joinToString's
                            // default separator.
                            product.suitableItem = it.joinToString { tag -> tag.tag.name }
                        }
                }
                productResult
            })

        //  Getting food exceptions for the current user
        val allergensFlow = allergensDao.getAllUserAllergens()

        //  Marking the product allergens that are exceptions for the current user
        val combinedAllergenFlow =
            combinedTagFlow.combine(allergensFlow, transform = { productResult, allergens ->
                if (productResult.isSuccess) {
                    val product = productResult.getOrThrow()

                    // Only allergens present in both sets are kept; null or an empty intersection
                    // leaves foodExceptions unchanged.
                    product.allergens?.intersect(allergens.toSet())
                        ?.let { if (it.isNotEmpty())
                            product.foodExceptions = it.joinToString { tag -> tag.allergen.name }
                        }
                }
                productResult
            })

        // Combine emits only after product, tags and allergens have each emitted once, then again
        // whenever any of them changes.
        return combinedAllergenFlow
    }
}
