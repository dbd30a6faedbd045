/*
 * Holds fixed composable lambdas: a full-width Preferences list with empty data and no-op
 * callbacks, a full-width Surface that wraps it, and a back-arrow icon without a content
 * description.
 */
package ui.preferences.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import food.scanner.ui.screen.profile.CategoryType
import food.scanner.ui.screen.profile.preferences.Preferences

object ComposableSingletons {
  val preferencesContent: @Composable () -> Unit = { -> Preferences(emptyList(), false, {}, {}, CategoryType.NON_FOOD, {}, Modifier.fillMaxWidth()) }
  /**
   * Uses preferencesContent as its content, so that property must stay declared above this one or
   * it is still null here.
   */
  val surfaceContent: @Composable () -> Unit = { -> Surface(modifier = Modifier.fillMaxWidth(), content = preferencesContent) }
  val iconContent: @Composable () -> Unit = { ->
    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
  }
}
