/*
 * Builds the Library screen in Jetpack Compose: a scaffold with a top bar and a scrolling body
 * that holds a two-page discover carousel above a list of articles. LibraryRoute passes every
 * Articles value to LibraryScreen, which reports a screen event and lays out Discover and
 * Articles. Both sections get the same navigate callback and call it with an AppRoute when an
 * article row or a card button is tapped. DiscoverItem and ArticleItem each draw one card, and
 * TimeTag draws a rounded tag whose content comes from LibrarySingletons.
 */
package app.flags

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.colors.Colors
import analytics.TrackEvent
import events.ScreenEvent
import food.scanner.R
import food.scanner.ui.AppRoute
import food.scanner.ui.model.article.Articles

/**
 * Shows one article as an 88dp image beside its title and a TimeTag. The caller's modifier goes on
 * the outer Row, so padding and click handling are set by Articles.
 */
@Composable
fun ArticleItem(
  article: Articles,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Image(
      painter = painterResource(article.smallImageRes),
      contentDescription = null,
      modifier = Modifier.size(88.dp),
    )
    Column(
      modifier = Modifier.fillMaxHeight(),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      Text(
        text = stringResource(article.titleRes),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 24.sp,
      )
      TimeTag()
    }
  }
}

/**
 * Shows a heading, then one ArticleItem per list entry in list order. An empty list shows only the
 * heading.
 */
@Composable
fun Articles(
  modifier: Modifier = Modifier,
  articles: List<Articles>,
  navigate: (AppRoute) -> Unit
) {
  Column (
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(10.dp)
  ) {
    Text(
      text = stringResource(R.string.articles_for_you),
      fontWeight = FontWeight.SemiBold,
      style = MaterialTheme.typography.h6,
    )
    Column(
      verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      // Only the last row gets 24dp of bottom padding. With three articles, lastIndex is 2, so
      // index 2 gets 24dp and indices 0 and 1 get 0dp. Because padding comes before clickable,
      // that extra gap is outside the tappable area.
      articles.forEachIndexed { index, article ->
        ArticleItem(
          modifier = Modifier
            .padding(bottom = if (index == articles.lastIndex) 24.dp else 0.dp)
            .clickable { navigate(AppRoute.ArticleRoute(article)) },
          article = article,
        )
      }
    }
  }
}

/**
 * Draws a rounded card with a heading and a horizontal pager of two fixed quiz cards. Each card
 * navigates to its own route.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Discover(
  modifier: Modifier = Modifier,
  navigate: (AppRoute) -> Unit
) {
  // The page count of 2 must match the branches of the when below. That when has no else branch,
  // so any extra page would render empty.
  val discoverPagerState = rememberPagerState { 2 }
  // Here is how the page width works out. With availableSpace 1000px and pageSpacing 0, the result
  // is 1000 / 1.1 = 909.09, truncated to 909. That leaves about 91px, so the neighbouring page
  // shows at the edge.
  val customPageSizeProvider = object : PageSize {
    override fun Density.calculateMainAxisPageSize(
      availableSpace: Int,
      pageSpacing: Int
    ): Int {
      // Pages are slightly narrower than the available space
      return ((availableSpace - pageSpacing * 2) / 1.1).toInt()
    }
  }

  Column(
    modifier = modifier
      .background(Colors.cardBackground, RoundedCornerShape(16.dp))
      .fillMaxWidth()
  ) {
    Text(
      text = stringResource(R.string.discover_yourself),
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp),
      fontWeight = FontWeight.SemiBold,
      style = MaterialTheme.typography.h6,
    )
    HorizontalPager(
      state = discoverPagerState,
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 16.dp),
      pageSize = customPageSizeProvider,
    ) { pos ->
      when (pos) {
        // The first page has 16dp at the start and 8dp at the end, and the second page mirrors it.
        // The outer edges line up with the heading's 16dp inset, and the two cards sit 16dp apart.
        0 -> {
          DiscoverItem(
            iconRes = R.drawable.ic_quiz_nonfood_items,
            titleRes = R.string.quiz_nonfood_items,
            onClick = { navigate(AppRoute.SelfDiscoveryQuizRoute) },
            modifier = Modifier
              .padding(
                start = 16.dp,
                end = 8.dp,
              )
              .fillMaxWidth(),
          )
        }

        1 -> {
          DiscoverItem(
            iconRes = R.drawable.ic_quiz_skin_type,
            titleRes = R.string.quiz_skin_type_quiz,
            onClick = { navigate(AppRoute.SkinTypeInfoRoute) },
            modifier = Modifier
              .fillMaxWidth()
              .padding(
                start = 8.dp,
                end = 16.dp,
              ),
          )
        }
      }
    }
  }
}


/**
 * Stacks an image, a half-transparent black overlay, a centred title, and a bottom row holding a
 * TimeTag and a button. Only the button calls onClick; the rest of the card does not respond to
 * taps.
 */
@Composable
fun DiscoverItem(
  iconRes: Int,
  titleRes: Int,
  onClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(12.dp),
    elevation = 0.dp,
  ) {
    Box(
      modifier = Modifier.fillMaxSize()
    ) {
      // The 192dp image sets the Box height. The matchParentSize layers below take that size after
      // measurement, without changing it.
      Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.height(192.dp),
        contentScale = ContentScale.Crop,
      )
      // The dark overlay sits over the whole image so the title and button text stay readable on
      // any picture.
      Box(
        modifier = Modifier
          .matchParentSize()
          .background(Color.Black.copy(alpha = 0.5f))
      )
      Box(
        modifier = Modifier.matchParentSize()
      ) {
        Text(
          text = stringResource(titleRes),
          modifier = Modifier
            .padding(horizontal = 12.dp)
            .align(Alignment.Center),
          fontSize = 18.sp,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center,
        )
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          TimeTag(Colors.tagBackground)
          Column(
            modifier = Modifier
              .background(Colors.buttonBackground, RoundedCornerShape(8.dp))
              .clickable { onClick() }
          ) {
            Text(
              text = stringResource(R.string.get_started),
              modifier = Modifier.padding(horizontal = 6.dp, vertical = 6.dp),
              fontWeight = FontWeight.Medium,
              lineHeight = 20.sp,
              style = MaterialTheme.typography.caption,
            )
          }
        }
      }
    }
  }
}

/**
 * Takes every Articles value, in the order values() returns them, as the list for the screen.
 */
@Composable
fun LibraryRoute(navigate: (AppRoute) -> Unit) {
  val articles = Articles.values().toList()
  LibraryScreen(articles = articles, navigate = navigate)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LibraryScreen(
  modifier: Modifier = Modifier,
  articles: List<Articles>,
  navigate: (AppRoute) -> Unit
) {
  // This runs from composition, so a new ScreenEvent.Library is passed each time LibraryScreen
  // composes.
  TrackEvent(ScreenEvent.Library())
  // Remembered, so the scroll position survives recomposition.
  val scrollState = rememberScrollState()

  Scaffold(
    topBar = {
      TopAppBar(
        title = { Text(text = stringResource(R.string.library)) },
      )
    },
    content = {
      Column(
        modifier = modifier
          .padding(it)
          .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(20.dp),
      ) {
        Discover(
          modifier = Modifier.padding(horizontal = 16.dp),
          navigate = navigate,
        )

        Articles(
          modifier = Modifier.padding(horizontal = 16.dp),
          articles = articles,
          navigate = navigate,
        )
      }
    }
  )
}

/**
 * Every tag uses the same shared LibrarySingletons.timeTagContent, so all tags show the same
 * content. Only the background colour changes, and it defaults to Colors.tagBackground.
 */
@Composable
fun TimeTag(
  color: Color = Colors.tagBackground
) {
  Surface(
    shape = RoundedCornerShape(8.dp),
    color = color,
    elevation = 0.dp,
    content = LibrarySingletons.timeTagContent,
  )
}
