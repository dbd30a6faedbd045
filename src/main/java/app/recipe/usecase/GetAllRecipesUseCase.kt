package app.recipe.usecase

import app.recipe.Recipe
import food.scanner.domain.UseCase
import kotlin.Unit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import repository.RecipeRepository

class GetAllRecipesUseCase(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<Unit, Flow<List<Recipe?>>>(ioDispatcher) {

    /**
     * Unit params carry nothing; the repository flow is returned unchanged, and its lists may
     * contain null entries.
     */
    override suspend fun execute(params: Unit): Flow<List<Recipe?>> {
        return getAllRecipes(params)
    }

    private suspend fun getAllRecipes(unit: Unit) = recipeRepository.getAllRecipes()
}
