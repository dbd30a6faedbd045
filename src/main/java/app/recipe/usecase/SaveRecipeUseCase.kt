package app.recipe.usecase

import app.recipe.RecipeFilters
import food.scanner.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import repository.RecipeRepository

class SaveRecipeUseCase(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<RecipeFilters, String?>(ioDispatcher) {

    /**
     * Saves from filters rather than a Recipe and returns the repository's String result, which
     * may be null.
     */
    override suspend fun execute(params: RecipeFilters): String? {
        return saveRecipe(params)
    }

    private suspend fun saveRecipe(recipeFilters: RecipeFilters) = recipeRepository.saveRecipe(recipeFilters)
}
