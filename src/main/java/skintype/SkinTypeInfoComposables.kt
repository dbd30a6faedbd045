/*
 * Provides ready-made composable slot lambdas for the skin type info screen. Each is a @JvmField
 * on a singleton object, so it is a static field holding one shared instance. previewContent runs
 * SkinTypeScreen with no-op lambda arguments, and surfaceContent draws it inside a Surface.
 */
package skintype

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.inject.StringRes

object SkinTypeInfoComposables {

  @JvmField
  val emptyTitle: @Composable () -> Unit = {}

  /**
   * A null contentDescription makes accessibility services treat the icon as decorative.
   */
  @JvmField
  val backIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, contentDescription = null, tint = Color.White)
  }

  /**
   * The RowScope receiver means this lambda fits only Row-scoped content slots.
   */
  @JvmField
  val getStartedLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(StringRes.get_started), color = Color.White, style = MaterialTheme.typography.h6)
  }

  @JvmField
  val previewContent: @Composable () -> Unit = { SkinTypeScreen({}) {} }

  @JvmField
  val surfaceContent: @Composable () -> Unit = { Surface(content = previewContent) }
}
