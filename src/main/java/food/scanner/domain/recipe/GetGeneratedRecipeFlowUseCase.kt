/*
 * Exposes the repository's generated recipes as a flow of RecipeAI lists, wrapping each emitted
 * list in a successful Result.
 */
package food.scanner.domain.recipe

import food.scanner.domain.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.nutrition.RecipeAI
import repository.RecipeRepository
import javax.inject.Inject

class GetGeneratedRecipeFlowUseCase @Inject constructor(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<RecipeAI>>(ioDispatcher) {

    /**
     * The Unit parameter carries nothing, and each call maps the repository's flow again.
     */
    override fun execute(parameters: Unit): Flow<Result<List<RecipeAI>>> {
        return recipeRepository
            .getGeneratedRecipe()
            .map { Result.success(it) }
    }
}
