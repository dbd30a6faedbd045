package food.scanner.ui.screen.recipes

import app.recipe.RecipeGeneratedUiModel

sealed class RecipeUiState {

    /**
     * LoadingState is set while a generation request is running.
     */
    object LoadingState : RecipeUiState()

    data class Success(val recipe: RecipeGeneratedUiModel, val savedRecipeCount: Int = 0) : RecipeUiState()

    object OfflineState : RecipeUiState()

    object ErrorState : RecipeUiState()
}
