/*
 * Shows a floating scan button only while navAppState reports the bottom bar as shown. Tapping it
 * navigates to home/scan, a route read from AppRoute.HomeRoute.ScanRoute, so it follows any edit
 * there.
 */
package food.scanner.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation.NavAppState
import food.scanner.R

/**
 * FAB Content
 * Responsibility: Floating Action Button that appears on certain screens
 *
 * @param navAppState Custom navigation state for route handling
 */
@Composable
fun FabContent(
    navAppState: NavAppState,
) {
    // There is no else branch: when the bar is hidden, nothing is emitted in the button's place.
    if (navAppState.shouldShowBottomBar()) {
        FloatingActionButton(
            onClick = { navAppState.navigateToRoute(AppRoute.HomeRoute.ScanRoute.route) },
            modifier = Modifier.padding(top = 16.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.scan),
                contentDescription = null,
            )
        }
    }
}
