/*
 * Wraps the repository's filtered recipe search as a UseCase that turns a RecipeFilters value into
 * a list of Recipe.
 */
package app.recipe.usecase

import app.nutrition.Recipe
import app.recipe.RecipeFilters
import food.scanner.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import repository.RecipeRepository
import javax.inject.Inject

class GetRecipesByFiltersUseCase @Inject constructor(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<RecipeFilters, List<Recipe>>(ioDispatcher) {

    /**
     * Returns the recipes the product server finds for the filters.
     */
    override suspend fun execute(params: RecipeFilters): List<Recipe> {
        return getRecipesByFilters(params)
    }

    /**
     * The filters object is passed on untouched, so the repository decides how to treat an empty
     * or partial filter set.
     */
    private suspend fun getRecipesByFilters(recipeFilters: RecipeFilters) = recipeRepository.getRecipesByFilters(recipeFilters)
}
