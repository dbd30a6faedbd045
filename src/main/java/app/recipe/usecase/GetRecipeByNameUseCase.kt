/*
 * Wraps the repository's search by recipe name as a UseCase that turns a name string into a list
 * of Recipe, logging each call before the query.
 */
package app.recipe.usecase

import app.nutrition.Recipe
import food.scanner.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import repository.RecipeRepository
import timber.log.Timber
import javax.inject.Inject

class GetRecipeByNameUseCase @Inject constructor(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<String, List<Recipe>>(ioDispatcher) {

    override suspend fun execute(params: String): List<Recipe> {
        return getRecipeByName(params)
    }

    /**
     * Logs a tagged trace on every call, then returns the repository's recipes for the name; the name
     * is neither trimmed nor checked.
     */
    private suspend fun getRecipeByName(name: String): List<Recipe> {
        // The tag is the view model's name, so these entries appear under that tag in logcat,
        // mixed in with the view model's own logs.
        Timber.tag("RecipeSearchViewModel").d("GetRecipeByNameUseCase work")
        return recipeRepository.getRecipeByName(name)
    }
}
