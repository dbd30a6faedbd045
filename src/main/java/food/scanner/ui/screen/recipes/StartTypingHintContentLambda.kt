package food.scanner.ui.screen.recipes

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.colors.Colors
import app.inject.StringRes

internal class StartTypingHintContentLambda(private val isFocused: MutableState<Boolean>) {

    @Composable
    fun Content() {
        // The hint uses the highlighted color while the field is focused, and the regular hint
        // color otherwise.
        Text(
                text = stringResource(StringRes.start_typing_food_hint),
                color = if (isFocused.value) Colors.highlightedHintColor else Colors.hintColor,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2
        )
    }
}
