package food.scanner.domain.recipe

import food.scanner.domain.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.nutrition.Recipe
import repository.RecipeRepository

class GetFavoritesRecipesUseCase(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<Recipe>>(ioDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<List<Recipe>>> {
        // Every list is wrapped as a success. This mapping never produces a failure Result, and
        // upstream errors are not converted here.
        return recipeRepository
            .getFavoriteRecipes()
            .map { Result.success(it) }
    }
}
