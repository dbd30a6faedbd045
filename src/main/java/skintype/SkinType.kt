/*
 * Shows the skin type quiz intro: a darkened header image with a title and a transparent back bar
 * over it, a list of every skin type name, and a start button at the bottom. SkinTypeRoute turns
 * the start button into a navigation request for the quiz route and passes back presses straight
 * through. The header repeats the size and scrim of the quiz result header. The list reads
 * SkinTypeResult.entries directly, so a new entry appears here with no other change.
 */
package skintype

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.TitleDecoration
import food.scanner.R
import food.scanner.ui.AppRoute
import food.scanner.ui.model.quiz.SkinTypeResult

/**
 * Maps the start action to AppRoute.SkinTypeQuizRoute, so SkinTypeScreen itself only deals with
 * callbacks.
 */
@Composable
fun SkinTypeRoute(
    onNavigate: (AppRoute) -> Unit,
    onBack: () -> Unit,
) {
    SkinTypeScreen(
        onGetStarted = { onNavigate(AppRoute.SkinTypeQuizRoute) },
        onBack = onBack,
    )
}

/**
 * The skin type quiz's info screen: the skin types it tells apart, and get started.
 */
@Composable
fun SkinTypeScreen(
    onGetStarted: () -> Unit,
    onBack: () -> Unit,
) = Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
    ) {
        // The Column stacks the header and the list. The button is a separate child of the outer
        // Box, aligned to the bottom, so it floats over the list instead of following it.
        Column {
            // The layers draw in order: image, then the half-transparent scrim, then the centred
            // title, then the app bar on top, so the back button stays above everything and can be
            // tapped.
            Box {
                // Cropped to the full width and a height between 220dp and 240dp, the same bounds
                // as the quiz result header.
                Image(
                    painterResource(R.drawable.ic_quiz_skin_type),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 220.dp, max = 240.dp),
                    contentScale = ContentScale.Crop,
                )
                Box(
                    Modifier
                        .matchParentSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Uses h5, which is smaller than the h2 that the quiz result header uses for
                    // its title.
                    Text(
                        text = stringResource(R.string.quiz_skin_type_quiz),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h5,
                    )
                    TitleDecoration(MaterialTheme.colors.primary)
                }
                // With a transparent background and no elevation, only the back button of this bar
                // shows over the image.
                TopAppBar(
                    title = SkinTypeInfoComposables.emptyTitle,
                    navigationIcon = {
                        IconButton(onClick = onBack, content = SkinTypeInfoComposables.backIcon)
                    },
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp,
                )
            }
            // Type names are spaced 12dp apart. The column does not scroll, so every entry has to
            // fit on the screen.
            Column(
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // One line per entry, in declaration order, using each entry's name resource.
                SkinTypeResult.entries.forEach {
                    Text(text = stringResource(it.nameRes), style = MaterialTheme.typography.subtitle1)
                }
            }
        }
        // Aligned to the bottom of the full-screen Box; the 24dp vertical padding keeps it clear
        // of the bottom edge.
        Button(
            onClick = onGetStarted,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 32.dp, vertical = 24.dp),
            contentPadding = PaddingValues(16.dp),
            content = SkinTypeInfoComposables.getStartedLabel,
        )
    }
}
