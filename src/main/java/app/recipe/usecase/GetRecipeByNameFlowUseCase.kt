package app.recipe.usecase

import app.recipe.Recipe
import food.scanner.domain.UseCase
import ik.a_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import repository.RecipeRepository

class GetRecipeByNameFlowUseCase(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<String, Flow<List<Recipe?>>>(ioDispatcher) {

    override suspend fun execute(params: String): Flow<List<Recipe?>> {
        return getRecipeByNameFlow(params)
    }

    /**
     * Logs a tagged trace on every call, then returns the repository's name query flow; the name
     * is neither trimmed nor checked.
     */
    private suspend fun getRecipeByNameFlow(name: String): Flow<List<Recipe?>> {
        a_2.a.n("RecipeSearchViewModel").a("GetRecipeByNameFlowUseCase work")
        return recipeRepository.getRecipeByName(name)
    }
}
