// Stand-in for androidx.compose.material:material-navigation, which the registry doesn't serve:
// the members the app calls, handed on to accompanist-navigation-material 0.34.0 (its forerunner,
// with the same behaviour).
@file:OptIn(ExperimentalMaterialNavigationApi::class)

package androidx.compose.material.navigation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet as accompanistBottomSheet

typealias BottomSheetNavigator = com.google.accompanist.navigation.material.BottomSheetNavigator

@Composable
fun rememberBottomSheetNavigator(
    animationSpec: AnimationSpec<Float> = SpringSpec(),
): BottomSheetNavigator =
    com.google.accompanist.navigation.material.rememberBottomSheetNavigator(animationSpec)

@Composable
fun ModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    content: @Composable () -> Unit,
) = com.google.accompanist.navigation.material.ModalBottomSheetLayout(
    bottomSheetNavigator, modifier, sheetShape, sheetElevation,
    sheetBackgroundColor, sheetContentColor, scrimColor, content,
)

fun NavGraphBuilder.bottomSheet(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable ColumnScope.(backstackEntry: NavBackStackEntry) -> Unit,
) = accompanistBottomSheet(route, arguments, deepLinks, content)
