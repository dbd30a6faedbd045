/*
 * Shows the skin type quiz outcome: a darkened header image with a title, then a black rounded
 * sheet that holds a result card, a decoration and a Done button. QuizResultRoute reads the result
 * from QuizResultViewModel's state and passes it to QuizResultScreen. That screen takes the result
 * as a plain parameter and keeps no state of its own. The header and the card both switch on
 * whether the result is null. A skin type gives the skin type art and a your-skin-type line, while
 * null gives the non-food items art and a preferences-saved line. Pressing Done only calls the
 * navigateUp callback supplied by the caller.
 */
package quiz

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import food.scanner.R
import components.TitleDecoration
import food.scanner.ui.model.quiz.SkinTypeResult
import app.colors.AccentColor
import app.colors.CardBackgroundColor

/**
 * The caller's modifier starts the chain, so padding and alignment passed in from QuizResultScreen
 * sit outside the card's rounded background.
 */
@Composable
fun QuizResultContent(result: SkinTypeResult?, modifier: Modifier = Modifier) {
    // A null result means no skin type was produced, so a generic confirmation replaces the
    // formatted skin type name.
    val title = result?.let {
        // The skin type's own string is resolved first and passed as the format argument of the
        // your-skin-type string, so each enum entry only needs its nameRes.
        stringResource(R.string.quiz_your_skin_type, stringResource(it.nameRes))
    } ?: stringResource(R.string.quiz_your_preferences_saved)

    // The background comes before the padding, so the rounded card fill includes the 16dp/20dp
    // inner padding.
    Column(
        modifier = modifier
            .background(CardBackgroundColor, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative only: contentDescription is null, so accessibility services skip the image.
        Image(
            painterResource(R.drawable.ic_quiz_done),
            contentDescription = null,
        )
        // A fixed heading that is the same in both cases; only the line below it changes with the
        // result.
        Text(
            text = stringResource(R.string.quiz_your_result),
            modifier = Modifier.padding(top = 16.dp),
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        // The 4dp top padding keeps the title close under the heading, and the explicit 24sp
        // lineHeight overrides the body2 line height when the text wraps.
        Text(
            text = title,
            modifier = Modifier.padding(top = 4.dp),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * The lifecycle-aware collection pauses while the screen is below STARTED, and the last value is
 * kept for recomposition.
 */
@Composable
fun QuizResultRoute(
    navigateUp: () -> Unit,
    viewModel: QuizResultViewModel = hiltViewModel(),
) = QuizResultScreen(
    result = viewModel.resultState.collectAsStateWithLifecycle().value,
    navigateUp = navigateUp,
)

/**
 * The Scaffold's content padding is applied before the black fill, so the dark background covers
 * only the area inside that padding.
 */
@Composable
fun QuizResultScreen(
    result: SkinTypeResult?,
    navigateUp: () -> Unit,
) = Scaffold(modifier = Modifier.fillMaxSize()) { paddingValue ->
    Box(
        modifier = Modifier
            .padding(paddingValue)
            .fillMaxSize()
            .background(Color.Black),
    ) {
        // The header Box and the Surface below are both children of this Box and both start at its
        // top. The sheet is moved down only by its own top padding, not stacked, and that is why
        // it can overlap the header.
        Box(modifier = Modifier.fillMaxHeight()) {
            // This Box takes the image's size, so the scrim's matchParentSize covers only the
            // image and the title centres on it.
            Box {
                // Image and title (below) must branch on the same null check so the header stays
                // consistent with the card text.
                Image(
                    painterResource(
                        if (result != null) R.drawable.ic_quiz_skin_type
                        else R.drawable.ic_quiz_nonfood_items
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 220.dp, max = 240.dp),
                    contentScale = ContentScale.Crop,
                )
                // Darkens the header image behind the title
                Box(
                    Modifier
                        .matchParentSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                )
                // Centred in the image-sized Box, so the title and its decoration sit over the
                // middle of the darkened image. The 32dp side padding keeps long titles off the
                // edges and lets them wrap.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(
                            if (result != null) R.string.quiz_skin_type_quiz
                            else R.string.quiz_nonfood_items
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h2,
                    )
                    // Drawn in AccentColor, whereas the skin type info screen draws the same
                    // decoration in the theme's primary colour.
                    TitleDecoration(AccentColor)
                }
            }

            // The 220dp top offset equals the header image's minimum height. When the image grows
            // to 240dp, the rounded sheet overlaps its bottom by up to 20dp.
            Surface(
                modifier = Modifier
                    .padding(top = 220.dp)
                    .fillMaxHeight(),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                color = Color.Black,
                elevation = 0.dp,
            ) {
                // Fills the sheet so that its children can be aligned to its edges: the card at
                // the top, and the decoration and the button column at the bottom.
                Box(Modifier.fillMaxSize()) {
                    // Only the top and the sides are padded, so the card's height is limited only
                    // by the sheet; where it reaches the bottom, the decoration and the button
                    // column draw over it.
                    QuizResultContent(
                        result = result,
                        modifier = Modifier
                            .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                            .align(Alignment.TopStart),
                    )
                    // Children draw in order, so this decoration paints over the result card
                    // wherever they meet, and the button column paints over both.
                    Image(
                        painterResource(R.drawable.ic_quiz_result_decoration),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        contentScale = ContentScale.FillBounds,
                    )
                    // Gradient fades out towards the top behind the button
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Black,
                                        Color.Black,
                                        Color.Black,
                                        Color.Black,
                                        Color.Black.copy(alpha = 0.56f),
                                        Color.Black.copy(alpha = 0f),
                                    ),
                                    startY = Float.POSITIVE_INFINITY,
                                    endY = 0f,
                                )
                            ),
                    ) {
                        // The only exit action; it calls navigateUp and passes nothing back.
                        Button(
                            onClick = { navigateUp() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp, vertical = 24.dp),
                            contentPadding = PaddingValues(16.dp),
                        ) {
                            // The label comes from a string resource, so it follows the device
                            // language.
                            Text(text = stringResource(R.string.done))
                        }
                    }
                }
            }
        }
    }
}
