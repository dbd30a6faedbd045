/*
 * Exposes recipe generation as a UseCase that takes an ingredients string and returns a RecipeAI.
 * The dispatcher is not used here and is only handed to the UseCase base class.
 */
package app.recipe.usecase

import app.nutrition.RecipeAI
import food.scanner.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import repository.RecipeRepository
import javax.inject.Inject

class GenerateRecipeUseCase @Inject constructor(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<String, RecipeAI>(ioDispatcher){

    /**
     * Passes the ingredients straight to the repository, which has the assistant compose a recipe.
     */
    override suspend fun execute(params: String): RecipeAI {
        return generateRecipe(params)
    }

    /**
     * The ingredients string is forwarded exactly as received, with no trimming or emptiness
     * check.
     */
    private suspend fun generateRecipe(ingredients: String) = recipeRepository.generateRecipe(ingredients)
}
