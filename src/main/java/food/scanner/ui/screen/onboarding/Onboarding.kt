/*
 * Builds the onboarding screen, where a MotionLayout blends two constraint sets by one animated
 * progress value. The page indicator, text pager and Next button stay invisible around a centred
 * animation until showAnimation turns true, then are revealed over 700ms as the animation moves
 * up. The pager's current page picks an OnboardingState, whose colour and animation resources
 * drive the glow, the Rive animation and the button colour. OnboardingRoute adds analytics and the
 * view model, OnboardingScreen is the entry without a view model, and both constraint-set builders
 * must keep the RefId links that the layoutId modifiers use.
 */
package food.scanner.ui.screen.onboarding

import analytics.TrackEvent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.Visibility
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.RiveAnimation
import events.OnboardingEvent
import food.scanner.R
import kotlinx.coroutines.CoroutineScope
import app.colors.Colors
import app.colors.FirstPageIndicatorColor
import app.colors.FourthPageIndicatorColor
import app.colors.SecondPageIndicatorColor
import app.colors.ThirdPageIndicatorColor
import viewmodel.OnboardingViewModel

/**
 * By default hiltViewModel() returns the view model of the nearest ViewModelStoreOwner, which
 * under navigation is the back stack entry; callers can pass their own instead.
 */
@Composable
fun OnboardingRoute(onCompleted: () -> Unit, viewModel: OnboardingViewModel = hiltViewModel()) {
    // Reports the onboarding view event whenever this route is composed.
    TrackEvent(OnboardingEvent.Viewed())
    // The caller's completion callback runs first, and only then is the completed event sent to
    // the view model.
    OnboardingScreen(onCompleted = {
        onCompleted()
        viewModel.onEvent(OnboardingEvent.Completed())
    })
}

/**
 * Passes onCompleted straight to Onboarding and takes no view model, so it can be composed without
 * Hilt.
 */
@Composable
fun OnboardingScreen(onCompleted: () -> Unit) {
    Onboarding(onCompleted = onCompleted)
}

// End state: the animation sits above the pager and all other elements are visible.
fun createEndConstraintSet(): ConstraintSet {
    // Builds a new ConstraintSet on each call. The refs are looked up by RefId, so the layoutId
    // modifiers inside the MotionLayout must use these same ids or these constraints do not apply
    // to them.
    return ConstraintSet {
        val pageIndicator = createRefFor(RefId.PAGE_INDICATOR)
        val animation = createRefFor(RefId.ANIMATION)
        val pager = createRefFor(RefId.PAGER)
        val button = createRefFor(RefId.BUTTON)

        // The indicator, pager and button use the same constraints in both states, apart from
        // visibility and the pager margin. Only the animation's bottom link moves.
        constrain(pageIndicator) {
            // The indicator spans the parent minus 20dp on each side, so on a 360dp-wide screen it
            // is 320dp wide.
            top.linkTo(parent.top, margin = 16.dp)
            start.linkTo(parent.start, margin = 20.dp)
            end.linkTo(parent.end, margin = 20.dp)
            width = Dimension.fillToConstraints
            // Visibility is the only change for the indicator between the two states, so it
            // appears in place without moving.
            visibility = Visibility.Visible
        }

        constrain(animation) {
            top.linkTo(pageIndicator.bottom, margin = 0.dp)
            bottom.linkTo(pager.top, margin = 0.dp)
            start.linkTo(parent.start, margin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp)
            // The animation is a fixed 375dp square. It is centred between the indicator and the
            // pager because both its top and bottom are linked.
            height = Dimension.value(375.dp)
            // Both sides link to the parent, so the fixed 375dp width is centred; on a 360dp-wide
            // screen it extends 7.5dp past each edge.
            width = Dimension.value(375.dp)
        }

        // The pager has no top link. It hangs above the button, and the animation's bottom links
        // to the pager's top, so the vertical layout is built bottom-up from the button, and a
        // taller button pushes the pager and animation up.
        constrain(pager) {
            start.linkTo(parent.start, margin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp)
            // This margin is 12dp here and 30dp in the start state, so the pager moves 18dp down
            // while the layout is revealed.
            bottom.linkTo(button.top, margin = 12.dp)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
            visibility = Visibility.Visible
        }

        // The button is pinned 24dp above the parent's bottom with 32dp side margins, and the
        // pager and animation above it move with its height.
        constrain(button) {
            bottom.linkTo(parent.bottom, margin = 24.dp)
            start.linkTo(parent.start, margin = 32.dp)
            end.linkTo(parent.end, margin = 32.dp)
            width = Dimension.fillToConstraints
            visibility = Visibility.Visible
        }
    }
}

// Start state: the animation fills the lower area and all other elements are hidden.
fun createStartConstraintSet(): ConstraintSet {
    // Mirrors the end set ref by ref; only visibility, the animation's bottom link and the pager
    // margin differ. An edit to any other constraint must be made in both functions, or the
    // element will shift during the transition.
    return ConstraintSet {
        val pageIndicator = createRefFor(RefId.PAGE_INDICATOR)
        val animation = createRefFor(RefId.ANIMATION)
        val pager = createRefFor(RefId.PAGER)
        val button = createRefFor(RefId.BUTTON)

        constrain(pageIndicator) {
            top.linkTo(parent.top, margin = 16.dp)
            start.linkTo(parent.start, margin = 20.dp)
            end.linkTo(parent.end, margin = 20.dp)
            width = Dimension.fillToConstraints
            // Invisible still lays the element out, so the pager and button have real positions in
            // the start state for the motion to interpolate from.
            visibility = Visibility.Invisible
        }

        constrain(animation) {
            top.linkTo(pageIndicator.bottom, margin = 0.dp)
            // With its bottom on the parent, the animation is centred in all the space below the
            // indicator. It slides up as the end state links it to the pager instead.
            bottom.linkTo(parent.bottom, margin = 0.dp)
            start.linkTo(parent.start, margin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp)
            height = Dimension.value(375.dp)
            width = Dimension.value(375.dp)
        }

        constrain(pager) {
            start.linkTo(parent.start, margin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp)
            bottom.linkTo(button.top, margin = 30.dp)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
            visibility = Visibility.Invisible
        }

        constrain(button) {
            bottom.linkTo(parent.bottom, margin = 24.dp)
            start.linkTo(parent.start, margin = 32.dp)
            end.linkTo(parent.end, margin = 32.dp)
            width = Dimension.fillToConstraints
            visibility = Visibility.Invisible
        }
    }
}

/**
 * pagerState defaults to a remembered state whose page count is the number of OnboardingState
 * constants, and scope defaults to a remembered coroutine scope; callers can inject both. On a
 * device the progress target starts at 0, so the indicator, pager and button begin invisible. In
 * previews, LocalInspectionMode makes the first target 1, and because animateFloatAsState starts
 * at its first target, the revealed layout shows with no animation.
 */
@OptIn(ExperimentalMotionApi::class)
@Composable
fun Onboarding(
    onCompleted: () -> Unit,
    pagerState: PagerState = rememberPagerState(pageCount = { OnboardingState.values().size }),
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    // The page count comes from the same enum, so the current page is always a valid index into
    // it.
    val state = OnboardingState.values()[pagerState.currentPage]
    // Set to true by the first finished animation and never reset, so later pages never hide the
    // layout again.
    val showAnimation = remember { mutableStateOf(false) }

    // The rest of the layout is revealed once the animation has finished; previews show it right away.
    val motionProgress by animateFloatAsState(
        targetValue = if (showAnimation.value || LocalInspectionMode.current) 1f else 0f,
        animationSpec = tween(
            durationMillis = 700,
            easing = LinearEasing,
        ),
        label = "",
    )

    // Progress 0 is the start set and 1 is the end set. With linear easing, 350ms after the flag
    // turns true the layout is halfway, at 0.5.
    MotionLayout(
        start = createStartConstraintSet(),
        end = createEndConstraintSet(),
        progress = motionProgress,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Reads pagerState.currentPage directly, so the highlighted bar changes as soon as the
        // pager's current page does.
        OnboardingPageIndicator(
            modifier = Modifier.layoutId(RefId.PAGE_INDICATOR),
            currentPage = pagerState.currentPage,
        )

        // The constraints make this box 375dp square and the animation inside is 311dp, leaving a
        // 32dp band on each side where the radial glow shows. The glow goes from the page colour
        // at 15% alpha in the middle to fully transparent outward, so a page change recolours it
        // along with the button.
        Box(
            modifier = Modifier
                .layoutId(RefId.ANIMATION)
                .background(
                    Brush.radialGradient(
                        listOf(
                            colorResource(id = state.colorRes).copy(alpha = 0.15f),
                            colorResource(id = state.colorRes).copy(alpha = 0f),
                        ),
                    ),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // onStop gets a ShownFlagSetter built once around showAnimation, so the same callback
            // object is kept across recompositions and page changes, while resId follows the
            // current page.
            RiveAnimation(
                modifier = Modifier.size(311.dp),
                resId = state.animationRes,
                onStop = remember { ShownFlagSetter(showAnimation) },
            )
        }

        // Swiping is off, so the page changes only when code scrolls pagerState. Each page
        // composes PageContent for the OnboardingState at the same index.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.layoutId(RefId.PAGER),
            userScrollEnabled = false,
        ) { page ->
            PageContent(OnboardingState.values()[page])
        }

        // The click handler is remembered on scope, pagerState and onCompleted, so it is rebuilt
        // only when one of them changes. The button colour follows the current page's colorRes.
        Button(
            onClick = remember(scope, pagerState, onCompleted) { LaunchAdvance(scope, pagerState, onCompleted) },
            modifier = Modifier.layoutId(RefId.BUTTON),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = state.colorRes)),
            contentPadding = PaddingValues(16.dp),
        ) {
            // The label is the same next string on every page, the last one included.
            Text(text = stringResource(id = R.string.next))
        }
    }
}


@Composable
fun OnboardingPageIndicator(modifier: Modifier = Modifier, currentPage: Int) {
    // There are exactly four segments, for pages 0 to 3. Only the current page's bar is full, so
    // earlier pages are not kept filled, and any other index fills none.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Center) {

        // Each bar has weight 1 after the three 16dp spacers are taken out, so a 320dp indicator
        // gives bars of (320 - 48) / 4 = 68dp.
        LinearProgressIndicator(
            progress = if (currentPage == 0) 1f else 0f,
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(5.dp)),
            color = FirstPageIndicatorColor,
            backgroundColor = Colors.gray,
        )

        Spacer(modifier = Modifier.width(16.dp))

        LinearProgressIndicator(
            progress = if (currentPage == 1) 1f else 0f,
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(5.dp)),
            color = SecondPageIndicatorColor,
            backgroundColor = Colors.gray,
        )

        Spacer(modifier = Modifier.width(16.dp))

        LinearProgressIndicator(
            progress = if (currentPage == 2) 1f else 0f,
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(5.dp)),
            color = ThirdPageIndicatorColor,
            backgroundColor = Colors.gray,
        )

        Spacer(modifier = Modifier.width(16.dp))

        LinearProgressIndicator(
            progress = if (currentPage == 3) 1f else 0f,
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(5.dp)),
            color = FourthPageIndicatorColor,
            backgroundColor = Colors.gray,
        )
    }
}

/**
 * Shows text beside an info icon on a rounded translucent card. The one color argument tints the
 * icon and text at full strength and fills the background at 25% alpha, so the default white gives
 * a pale white card.
 */
@Composable
fun InfoAlert(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.White,
) {
    // defaultMinSize applies its 60dp only where the incoming height constraint is open, so a
    // fixed height from the caller's modifier, applied before it, takes precedence; longer text
    // grows the card.
    Surface(
        modifier = modifier.defaultMinSize(minHeight = 60.dp),
        shape = RoundedCornerShape(16.dp),
        color = color.copy(alpha = 0.25f),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the text.
            Icon(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp),
                tint = color,
            )

            Text(
                text = text,
                color = color,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 16.sp,
            )
        }
    }
}
