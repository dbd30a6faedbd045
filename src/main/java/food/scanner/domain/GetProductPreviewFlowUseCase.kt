/*
 * Streams one product for preview, annotated with the user's matching preference tags and
 * allergens. The product flow is first combined with the user's preferences, and that result is
 * then combined with the user's allergens. A value is emitted whenever any of the three sources
 * emits, once all have emitted.
 */
package food.scanner.domain

import app.allergen.AllergenDao
import app.allergen.TagDao
import app.product.Product
import repository.ProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class GetProductPreviewFlowUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val tagsDao: TagDao,
    private val allergensDao: AllergenDao,
    private val productRepository: ProductRepository
) : FlowUseCase<String, Product>(ioDispatcher) {

    /**
     * parameters is passed unchanged to getProduct as the product lookup key.
     */
    override fun execute(parameters: String): Flow<Result<Product>> =
        combine(
            combine(
                productRepository.getProduct(parameters),
                tagsDao.observeAllUserPreferences(),
                transform = { product, tags ->
                    product.tags?.intersect(tags.toSet())?.let { items ->
                        if (items.isNotEmpty()) {
                            // The set intersection keeps only preference tags the product carries,
                            // and their names are joined with the default ", " separator. For
                            // example, matches named "Vegan" and "Organic" give "Vegan, Organic".
                            // With null tags or no match, suitableItem is left unchanged.
                            product.suitableItem = items.joinToString { tag -> tag.tag.name }
                        }
                    }
                    return@combine product
                }
            ),
            allergensDao.getAllUserAllergens(),
            transform = { product, allergens ->
                product.allergens?.intersect(allergens.toSet())?.let { items ->
                    if (items.isNotEmpty()) {
                        // Allergens are treated the same way on the same product instance, which
                        // is mutated in place and then emitted.
                        product.foodExceptions = items.joinToString { allergen -> allergen.allergen.name }
                    }
                }
                return@combine product
            }).map { Result.success(it) }
}
