/*
 * Draws one onboarding page from an OnboardingState as a centered column of title, description and
 * InfoAlert. Every text comes from the state's string resources, and the alert is tinted with its
 * colorRes. Pages with and without info text therefore keep the same three-slot layout.
 */
package food.scanner.ui.screen.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PageContent(state: OnboardingState) {
    Column(
        Modifier
            .padding(start = 32.dp, end = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // fillMaxWidth lets TextAlign.Center center each wrapped line across the padded width, not
        // just inside the text's own box.
        Text(
            text = stringResource(id = state.titleRes),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 28.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )

        // minLines = 2 gives a one-line description the height of two lines, so the alert below
        // sits at the same height on such pages.
        Text(
            stringResource(id = state.descriptionRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            textAlign = TextAlign.Center,
            minLines = 2,
        )

        // Hidden, but still taking its space, when the page has no info text.
        InfoAlert(
            modifier = Modifier
                .padding(top = 54.dp)
                .alpha(if (state.infoRes == null) 0f else 1f),
            text = state.infoRes?.let { stringResource(id = it) }.orEmpty(),
            color = colorResource(id = state.colorRes),
        )
    }
}
