/*
 * Streams the non-food allergens as a pair: "organic" ones first and "synthetic" ones second, each
 * flagged by whether the user selected it, wrapped in a successful Result. An emission from either
 * DAO flow recomputes both lists, and allergens of any other type appear in neither list.
 */
package food.scanner.domain

import app.allergen.AllergenDao
import app.db.entity.AllergenWithCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.recipes.AllergenMapper
import app.product.Allergen
import javax.inject.Inject

class GetExceptionsNonFoodFlowUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val exceptionsMapper: AllergenMapper,
    private val allergensDao: AllergenDao
) : FlowUseCase<Unit, Pair<List<Allergen>, List<Allergen>>>(ioDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<Pair<List<Allergen>, List<Allergen>>>> {
        return allergensDao.getAllNonFoodAllergens().combine(
            allergensDao.getUserNonFoodAllergens()
        ) { all, user ->
            val userAllergens = user.map {
                it.copy(
                    categories = it.categories.filter {
                        it.name == "Non-Food"
                    }
                )
            }
            val natural = all.filterByCategory("organic")
                .map { exceptionsMapper.toUiAllergen(it, userAllergens.contains(it)) }
            val synthetic = all.filterByCategory("synthetic")
                .map { exceptionsMapper.toUiAllergen(it, userAllergens.contains(it)) }
            natural to synthetic
        }.map {
            Result.success(it)
        }
    }

    /**
     * Keeps only the "Non-Food" categories on each entry, then drops entries whose allergen type
     * is not exactly equal to type, so "Organic" would not match "organic".
     */
    private fun List<AllergenWithCategory>.filterByCategory(
        type: String
    ): List<AllergenWithCategory> {
        return this.map {
            it.copy(
                categories = it.categories.filter {
                    it.name == "Non-Food"
                }
            )
        }.filter {
            it.allergen.type == type
        }
    }

}
