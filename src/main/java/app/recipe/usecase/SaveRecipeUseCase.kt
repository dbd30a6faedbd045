package app.recipe.usecase

import app.nutrition.Recipe
import app.recipe.RecipeFilters
import food.scanner.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import repository.RecipeRepository
import javax.inject.Inject

class SaveRecipeUseCase @Inject constructor(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<RecipeFilters, List<Recipe>>(ioDispatcher) {

    /**
     * Takes filters rather than a Recipe and returns the recipes the product server finds for them.
     */
    override suspend fun execute(params: RecipeFilters): List<Recipe> {
        return saveRecipe(params)
    }

    private suspend fun saveRecipe(recipeFilters: RecipeFilters) = recipeRepository.getRecipesByFilters(recipeFilters)
}
