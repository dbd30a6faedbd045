/*
 * Stores a single spinner composable lambda in an object and returns it through a getter. Because
 * the val is created once when the object initialises, every caller gets the same lambda instance
 * to use as progress dialog content.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ProgressDialogSingletons {
  /**
   * Dialog content: an indeterminate spinner centered in a full-width box.
   */
  private val progressContent: @Composable () -> Unit = {
    Box(
      modifier = Modifier.fillMaxWidth(),
      contentAlignment = Alignment.Center,
      propagateMinConstraints = false,
      content = {
        CircularProgressIndicator()
      })
  }

  /**
   * Returns the [progressContent] lambda.
   */
  fun getProgressContent(): @Composable () -> Unit {
    return progressContent
  }
}
