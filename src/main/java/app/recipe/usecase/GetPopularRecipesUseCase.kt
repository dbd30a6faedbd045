/*
 * Wraps the repository's popular-recipe query as a UseCase that needs no input and yields a list
 * of Recipe.
 */
package app.recipe.usecase

import app.nutrition.Recipe
import food.scanner.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import repository.RecipeRepository
import javax.inject.Inject

class GetPopularRecipesUseCase @Inject constructor(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<Unit, List<Recipe>>(ioDispatcher) {

    /**
     * Unit params carry nothing; the popular (top) recipes are returned unchanged.
     */
    override suspend fun execute(params: Unit): List<Recipe> {
        return getPopularRecipes(params)
    }

    /**
     * The Unit argument is ignored, because the repository call takes no parameters.
     */
    private suspend fun getPopularRecipes(unit: Unit) = recipeRepository.getPopularRecipe()
}
