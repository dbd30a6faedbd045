/*
 * Streams the food allergens, each flagged by whether the user has selected it, and wraps the list
 * in a successful Result. combine recomputes the list whenever either DAO flow emits, so a change
 * to the full list or to the user's choices produces a new emission.
 */
package food.scanner.domain

import app.allergen.AllergenDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.recipes.AllergenMapper
import app.product.Allergen
import javax.inject.Inject

class GetExceptionsFoodFlowUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val exceptionsMapper: AllergenMapper,
    private val allergensDao: AllergenDao
) : FlowUseCase<Unit, List<Allergen>>(ioDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<List<Allergen>>> {
        return allergensDao.getAllFoodAllergens()
            .combine(allergensDao.getUserFoodAllergens()) { allAllergens, userAllergens ->
                val all = allAllergens.map {
                    it.copy(
                        categories = it.categories.filter {
                            it.name == "Food"
                        }
                    )
                }
                // The user entries keep only the same "Food" categories as the full list because
                // contains compares whole copied objects, and trimming only one side could leave a
                // selected allergen unflagged.
                val user = userAllergens.map {
                    it.copy(
                        categories = it.categories.filter {
                            it.name == "Food"
                        }
                    )
                }
                all.map {
                    exceptionsMapper.toUiAllergen(
                        it, user.contains(it)
                    )
                }
            }.map { uiFoodAllergens ->
                return@map Result.success(uiFoodAllergens)
            }
    }

}
