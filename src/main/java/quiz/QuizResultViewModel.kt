/*
 * Turns the navigation argument into a skin type once, when the view model is created, and exposes
 * it read-only for QuizResultRoute.
 */
package quiz

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import food.scanner.ui.model.quiz.SkinTypeResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/**
 * Reads the "result" argument of "quiz/result/{result}": a skin type name, or none when the
 * self-discovery quiz leads here.
 */
@HiltViewModel
class QuizResultViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing argument, or a name that matches no entry, gives null, which the screen shows as
     * the preferences-saved result.
     */
    private val result = MutableStateFlow(
        savedStateHandle.get<String>("result")?.let { name -> SkinTypeResult.entries.find { it.name == name } }
    )
    val resultState = result.asStateFlow()
}
