/*
 * Exposes the repository's favorite recipes as a flow for the FlowUseCase base class, wrapping
 * each emitted list in a successful Result.
 */
package food.scanner.domain.recipe

import food.scanner.domain.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.nutrition.Recipe
import repository.RecipeRepository
import javax.inject.Inject

class GetFavoritesRecipesUseCase @Inject constructor(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<Recipe>>(ioDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<List<Recipe>>> {
        // An empty list is still emitted as a success, because the map adds no failure case of its
        // own.
        return recipeRepository
            .getFavoriteRecipe()
            .map { Result.success(it) }
    }
}
