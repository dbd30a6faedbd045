/*
 * Draws the create button's label in a row, white while the shared input text is non-blank and in
 * the disabled color otherwise.
 */
package food.scanner.ui.screen.recipes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.colors.Colors
import app.inject.StringRes

internal class CreateButtonLambda(private val fridgeInput: MutableState<String>) {

    @Composable
    fun RowScope.Content() {
        // Reading fridgeInput.value here recomposes the label on each input change, and input made
        // only of spaces stays disabled.
        Text(
                text = stringResource(StringRes.create_btn),
                color = if (fridgeInput.value.isNotBlank()) Color.White else Colors.disabledTextColor,
                style = MaterialTheme.typography.h6
        )
    }
}
