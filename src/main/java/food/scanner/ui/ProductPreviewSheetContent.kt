package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import food.scanner.ui.screen.product.preview.ProductPreviewRoute
import androidx.compose.foundation.layout.ColumnScope

/**
 * Holds state and behavior required to declare
 * [food.scanner.ui.screen.product.preview.ProductPreviewRoute] composables
 * as bottom sheet content.
 */
class ProductPreviewSheetContent(private val navState: NavAppState) {

    /**
     * Callable only with a BottomSheetScope in context, so this route renders only as bottom sheet
     * content.
     */
    context(scope: ColumnScope)
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        ProductPreviewRoute(
            navigate = navState::navigate,
        )
    }
}
