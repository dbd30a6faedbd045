package app.recipe.usecase

import app.recipe.Recipe
import food.scanner.domain.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import repository.RecipeRepository

class GetRecipeByIdUseCase(
    private val recipeRepository: RecipeRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<String, Recipe?>(ioDispatcher){

    /**
     * Passes the id straight to the repository; a null result is returned as is, not raised.
     */
    override suspend fun execute(params: String): Recipe? {
        return getRecipe(params)
    }

    private suspend fun getRecipe(id: String) = recipeRepository.getRecipeById(id)
}
