/*
 * Models four search screen states, only success carrying items.
 */
package food.scanner.ui.screen.search

sealed class SearchState {
    object BlankState : SearchState()
    object LoadingState: SearchState()
    object EmptyState : SearchState()
    data class SuccessState<T>(val items : List<T>) : SearchState() {
        /**
         * Prints "Success" instead of the class name.
         */
        override fun toString(): String = "Success(items=$items)"
    }
}
