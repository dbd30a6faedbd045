/*
 * Wraps UnknownProduct as sheet content whose one callback is the NavAppState's navigateUp.
 */
package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import food.scanner.ui.screen.product.preview.UnknownProduct
import androidx.compose.foundation.layout.ColumnScope

/**
 * Holds state and behavior required to declare
 * [food.scanner.ui.screen.product.preview.UnknownProduct] composables
 * as bottom sheet content.
 */
class UnknownProductSheetContent(private val navState: NavAppState) {
    /**
     * Callable only where a BottomSheetScope is in context, so this content can only be shown
     * inside a bottom sheet.
     */
    context(scope: ColumnScope)
    /**
     * The context parameter is a ColumnScope, which showUnknownProduct provides as its receiver;
     * code that has only an AnimatedContentScope in context cannot call this.
     */
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        UnknownProduct(
            navigateUp = navState::navigateUp,
        )
    }
}
