package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.colors.Colors
import app.inject.StringRes
import app.ui.theme.AppTheme

/**
 * Each lambda is created once and shared. The icon's tint is Color.Unspecified, so it draws the
 * vector's own colours instead of the content colour.
 */
object TopAppBarSingletons {
  /**
   * Navigation icon of the top app bar.
   */
  private val navigationIcon: @Composable () -> Unit = {
    Icon(
      Icons.Default.ArrowBack,
      tint = Color.Unspecified,
      contentDescription = null,
    )
  }

  /**
   * Returns the [navigationIcon] lambda.
   */
  fun getNavigationIcon(): @Composable () -> Unit {
    // Returns the same instance on every call.
    return navigationIcon
  }

  /**
   * Placeholder text of the search field.
   */
  private val searchPlaceholder: @Composable () -> Unit = {
    Text(
      text = stringResource(StringRes.search),
      color = Colors.searchHint,
      style = AppTheme.typography.hint,
    )
  }

  /**
   * Returns the [searchPlaceholder] lambda.
   */
  fun getSearchPlaceholder(): @Composable () -> Unit {
    // Returns the same instance on every call.
    return searchPlaceholder
  }

  /**
   * Search top app bar with an empty query and callbacks that do nothing.
   */
  val searchTopAppBar: @Composable () -> Unit = {
    SearchTopAppBar(
      query = "",
      onBackClick = { },
      onQueryChange = { },
      onSearch = { },
      focusRequester = FocusRequester(),
    )
  }
}
