/*
 * Holds ready-made composable lambdas for the library screen in one object, each created once so
 * every read returns the same lambda. Two of them nest others: topAppBar shows libraryTitle, and
 * surfaceContent hosts previewContent, which renders LibraryScreen with all Articles values and a
 * navigate callback that does nothing.
 */
package app.flags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import food.scanner.ui.model.article.Articles
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.inject.DrawableRes
import app.inject.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme

public object LibrarySingletons {

    /**
     * Resolves StringRes.library when it composes and styles it with the theme's h6 typography.
     */
    public val libraryTitle: @Composable () -> Unit = @Composable {
        Text(text = stringResource(StringRes.library), style = MaterialTheme.typography.h6)
    }

    public val topAppBar: @Composable () -> Unit = @Composable {
        // Uses libraryTitle as the title, so the bar shows the library heading.
        TopAppBar(title = libraryTitle, elevation = 0.dp)
    }

    /**
     * Stacks a 12 dp gray cooking-time icon above the fixed label "4 min", spaced 4 dp apart
     * inside 6 dp padding.
     */
    public val timeTagContent: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier.padding(6.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // With contentDescription set to null, accessibility services treat the icon as
            // decorative.
            Icon(
                painter = painterResource(DrawableRes.ic_filter_cooking_time),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = Color.Gray,
            )
            Text(
                text = "4 min",
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.body2,
            )
        }
    }

    public val previewContent: @Composable () -> Unit = @Composable {
        // Passes every Articles value as a list and a no-op navigate, so selecting an item goes
        // nowhere.
        LibraryScreen(articles = Articles.values().toList(), navigate = {})
    }

    public val surfaceContent: @Composable () -> Unit = @Composable {
        // Wraps previewContent so it gets the theme's surface background.
        Surface(content = previewContent)
    }
}
