/*
 * Saves one generated RecipeAI by passing it unchanged to the repository's saveRecipe, with the
 * dispatcher handed up to the UseCase base class.
 */
package food.scanner.domain.recipe

import food.scanner.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import app.nutrition.RecipeAI
import repository.RecipeRepository
import javax.inject.Inject

class SaveGeneratedRecipeUseCase @Inject constructor(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<RecipeAI, Unit>(ioDispatcher) {

    override suspend fun execute(params: RecipeAI) {
        recipeRepository.saveRecipe(params)
    }
}
