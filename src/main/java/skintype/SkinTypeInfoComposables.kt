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

  @JvmField
  val backIcon: @Composable () -> Unit = {
    val icon = Icons.Default.ArrowBack
    val tint = Color.White
    Icon(icon, contentDescription = null, tint = tint)
  }

  @JvmField
  val getStartedLabel: @Composable RowScope.() -> Unit = {
    val text = stringResource(StringRes.get_started)
    val color = Color.White
    val style = MaterialTheme.typography.h6
    Text(text, color = color, style = style)
  }

  /**
   * SkinTypeScreen gets no-op callbacks here, so its actions do nothing.
   */
  @JvmField
  val previewContent: @Composable () -> Unit = { SkinTypeScreen({}) {} }

  @JvmField
  val surfaceContent: @Composable () -> Unit = { Surface(content = previewContent) }
}
