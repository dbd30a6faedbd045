/*
 * Converts a recipe UI model into the repository's recipe type and passes it to the repository's
 * favorite-state change; the dispatcher goes to the UseCase base class.
 */
package food.scanner.domain.recipe

import food.scanner.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import app.recipes.RecipeMapper
import repository.RecipeRepository
import app.recipe.RecipeUiModel
import javax.inject.Inject

class ChangeRecipeFavoriteStateUseCase @Inject constructor(
    private val recipeRepository: RecipeRepository,
    private val recipeMapper: RecipeMapper,
    ioDispatcher: CoroutineDispatcher
) : UseCase<RecipeUiModel, Unit>(ioDispatcher) {

    override suspend fun execute(params: RecipeUiModel) {
        // The repository takes the mapped type rather than the UI model, so this mapping has to
        // happen first.
        val recipe = recipeMapper.toRecipeFromUi(params)
        recipeRepository.changeRecipeFavoriteState(recipe)
    }
}
