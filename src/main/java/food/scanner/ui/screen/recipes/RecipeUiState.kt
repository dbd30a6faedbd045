package food.scanner.ui.screen.recipes

import app.recipe.RecipeGeneratedUiModel

sealed class RecipeUiState {

    /**
     * IdleState also covers the time a generation request is running.
     */
    object IdleState : RecipeUiState()

    data class Success(val recipe: RecipeGeneratedUiModel, val savedRecipeCount: Int = 0) : RecipeUiState()

    object OfflineState : RecipeUiState()

    object ErrorState : RecipeUiState()
}
