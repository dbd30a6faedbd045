/*
 * Models the discover-yourself quiz's pages and its load state.
 */
package food.scanner.ui.screen.library.quiz.discoveryourcelf

import androidx.annotation.StringRes
import food.scanner.R
import uimodel.UiModel

/**
 * The quiz's pages, in the order they are shown.
 */
enum class DiscoveryQuizPage(@StringRes val titleRes: Int) {
    /**
     * EXCEPTION_FOOD and EXCEPTION_NON_FOOD share one title resource, as do the two PREFERENCES
     * pages, so the constant, not the title, tells pages apart.
     */
    EXCEPTION_FOOD(R.string.quiz_discover_exceptions_title),
    PREFERENCES_FOOD(R.string.quiz_discover_preferences_title),
    EXCEPTION_NON_FOOD(R.string.quiz_discover_exceptions_title),
    PREFERENCES_NON_FOOD(R.string.quiz_discover_preferences_title),
}

sealed class DiscoveryQuizState {
    object Loading : DiscoveryQuizState()
    object Failure : DiscoveryQuizState()
    object UnknownError : DiscoveryQuizState()
    /**
     * A page absent from prefs has no entry, so looking it up returns null rather than an empty
     * list.
     */
    data class Success(val prefs: Map<DiscoveryQuizPage, List<UiModel>>) : DiscoveryQuizState()
}
