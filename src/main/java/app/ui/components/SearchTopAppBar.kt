/*
 * Builds a top app bar that holds a back arrow and a search text field. The field is fully
 * controlled: it shows query and reports each edit through onQueryChange. The caller must
 * therefore store the new text and pass it back, or typing will not appear. The keyboard's action
 * key is set to search, and it runs onSearch when one is given.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.colors.Colors

/**
 * The caller owns focusRequester and must request focus itself, because this bar never calls
 * requestFocus.
 */
@Composable
fun SearchTopAppBar(
    query: String,
    onBackClick: () -> Unit,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onSearch: (KeyboardActionScope.() -> Unit)? = null,
    focusRequester: FocusRequester,
) {
    // Elevation 0 keeps the bar flat, so it casts no shadow over the content below.
    TopAppBar(
        modifier = modifier,
        elevation = 0.dp
    ) {
        // The click is only passed on, so leaving the screen or clearing the query is up to the
        // caller.
        IconButton(onClick = onBackClick) {
            // The content description, like the placeholder, is a fixed English string rather than
            // a resource, so it is not translated.
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Back Button",
            )
        }
        // The back button is measured first, so fillMaxWidth gives the field only the width that
        // is left in the bar. The background uses primarySurface, the bar's default colour, so the
        // field blends into the bar. All three indicator states share one colour, so the underline
        // does not change with focus. When onSearch is null, the search key keeps its default
        // behaviour.
        TextField(
            value = query,
            onValueChange = onQueryChange,
            textStyle = MaterialTheme.typography.h4,
            placeholder = {
                Text(text = "Find a food item")
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = onSearch
            ),
            shape = RectangleShape,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.primarySurface,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                placeholderColor = Colors.searchPlaceholder,
            )
        )
    }
}
