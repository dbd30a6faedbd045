/*
 * Draws a bottom navigation bar in which fsBottomAppBar walks the HomeNavItem tabs and emits one
 * bottomNavigationItem per tab, split around a weighted spacer. Selection is derived rather than
 * stored: a tab is selected when its route equals currentRoute, so a null or unmatched route
 * selects none. A click only reports the tab's route through navigateToRoute. The caller must then
 * update currentRoute for the highlight to move.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.BottomAppBar
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colors.bottomBarBackgroundColor
import app.colors.selectedItemColor
import food.scanner.ui.component.HomeNavItem
import androidx.compose.material.AppBarDefaults
import androidx.compose.ui.graphics.Color

/**
 * Both icon and label are optional; a null resource id leaves that slot blank while the item still
 * reacts to clicks.
 */
@Composable
private fun RowScope.bottomNavigationItem(
    @DrawableRes icon: Int? = null,
    @StringRes text: Int? = null,
    enabled: Boolean = true,
    isSelected: Boolean = false,
    onClick: () -> Unit
) {
    BottomNavigationItem(
        icon = {
            icon?.let {
                // No content description because the label carries the text; a null icon leaves
                // the slot empty.
                Icon(painter = painterResource(id = it), contentDescription = null)
            }
        },
        enabled = enabled,
        selected = isSelected,
        onClick = onClick,
        label = {
            text?.let {
                // The label sets its own colour from isSelected, so it must stay in step with the
                // content colours below.
                Text(
                    text = stringResource(it),
                    color = if (isSelected) selectedItemColor else Color.White
                )
            }
        },
        selectedContentColor = selectedItemColor,
        unselectedContentColor = Color.White
    )
}

@Composable
fun fsBottomAppBar(
    currentRoute: String?,
    tabs: Array<HomeNavItem>,
    navigateToRoute: (String) -> Unit
) {
    // An empty PaddingValues drops BottomAppBar's default padding so the navigation row spans the
    // bar.
    BottomAppBar(windowInsets = AppBarDefaults.bottomAppBarWindowInsets, contentPadding = PaddingValues()) {
        // Elevation 0 stops the inner navigation row from casting a shadow of its own inside the
        // app bar.
        BottomNavigation(backgroundColor = bottomBarBackgroundColor, elevation = 0.dp) {
            // With an odd count the extra tab goes right: 5 tabs put the spacer before index 2,
            // leaving 2 tabs left and 3 right. Empty tabs draw nothing and no spacer.
            tabs.forEachIndexed { index, item ->
                // A weighted spacer splits the tabs into two halves
                if (index == tabs.size / 2) {
                    // The spacer has the same weight 1f that BottomNavigationItem gives itself, so
                    // the gap is as wide as one tab.
                    Spacer(modifier = Modifier.weight(1f))
                }
                // enabled keeps its default of true, so even the selected tab stays clickable and
                // navigateToRoute can receive the current route again.
                bottomNavigationItem(
                    item.icon,
                    item.label,
                    isSelected = currentRoute == item.route,
                    onClick = { navigateToRoute(item.route) }
                )
            }
        }
    }
}
