/*
 * Shows one article's detail screen. ArticleInfoRoute collects the current article from the view
 * model's state flow and passes it to ArticleInfoScreen, which does not read the view model
 * itself. The screen draws a header with a dimmed image, the centered title and a back bar, then
 * the article body as HTML read from an app asset into a web view. The header and the body sit in
 * one box that scrolls vertically, so they scroll together.
 */
package article

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import components.TitleDecoration
import food.scanner.ui.model.article.Articles
import food.scanner.utils.WebView
import food.scanner.utils.rememberWebViewStateWithHTMLData
import food.scanner.R
import app.colors.AccentColor
import app.colors.ContentBackground
import java.io.BufferedReader
import java.nio.charset.Charset
import kotlin.text.Charsets

@Composable
fun ArticleInfoRoute(
    navigateUp: () -> Unit,
    viewModel: ArticleInfoViewModel = viewModel()
) {
    // The delegated State recomposes the screen whenever the flow emits, and collection pauses
    // while the lifecycle is below STARTED.
    val article by viewModel.uiState.collectAsStateWithLifecycle()
    ArticleInfoScreen(
        article = article,
        navigateUp = navigateUp
    )
}

@Composable
fun ArticleInfoScreen(
    article: Articles,
    navigateUp: () -> Unit
) {
    // Remembered so the scroll offset survives recomposition.
    val scrollState = rememberScrollState()
    Scaffold { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // Box stacks its children in declaration order: image, dim overlay, title column, then
            // the app bar on top.
            Box {
                // Height is clamped to 220–240 dp, and Crop scales the image to cover that area,
                // cutting off whatever overflows.
                Image(
                    painter = painterResource(
                        id = article.imageRes
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .heightIn(
                            min = 220.dp,
                            max = 240.dp
                        ),
                    contentScale = ContentScale.Crop
                )
                // matchParentSize takes the image's size without affecting how the Box measures
                // itself, and the 50% black layer keeps the title readable over any image.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(
                        space = 10.dp
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(
                            id = article.titleRes
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h5
                    )

                    TitleDecoration(
                        AccentColor
                    )
                }
                // Drawn last with a transparent background and zero elevation, so only the back
                // icon shows over the image; the title slot is empty.
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = navigateUp) {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    },
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp
                )
            }

            // The outer Box places this column at its top as well, so the 220 dp top padding
            // pushes the body below the header. With a 240 dp header, the body overlaps the
            // header's bottom edge by 20 dp, and the rounded top corners are drawn over the image.
            Column(
                modifier = Modifier
                    .padding(top = 220.dp)
                    .fillMaxWidth()
                    .background(
                        ContentBackground,
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    )
            ) {
                val context = LocalContext.current
                // The asset is read synchronously each time this column composes, and the whole
                // file is passed to the web view as its HTML data.
                val assetText = readAssetText(context, article.contentAsset)
                // onCreated gives the native web view a background from the black color resource.
                WebView(
                    state = rememberWebViewStateWithHTMLData(
                        assetText
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    onCreated = { webViewObject ->
                        webViewObject.setBackgroundColor(context.resources.getColor(R.color.black))
                    }
                )
            }
        }
    }
}

/**
 * Opens the asset and reads all of it through a buffered reader in the given charset, UTF-8 by
 * default. use closes the stream even if reading throws, and a missing asset path surfaces as an
 * IOException from open.
 */
fun readAssetText(
    context: Context,
    assetPath: String,
    charset: Charset = Charsets.UTF_8
): String {
    return context.assets.open(assetPath).bufferedReader(charset = charset).use(BufferedReader::readText)
}
