/*
 * Takes the article from the saved-state arguments and exposes it as a read-only state flow.
 */
package article

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import food.scanner.ui.model.article.Articles
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ArticleInfoViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException when the "article" argument is absent.
     */
    private val args: Articles = checkNotNull(
        savedStateHandle["article"]
    )

    private val articleFlow = MutableStateFlow(args)
    val uiState = articleFlow.asStateFlow()
}
