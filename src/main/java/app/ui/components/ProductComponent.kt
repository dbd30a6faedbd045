/*
 * Renders one product row: a cropped, rounded image on the left, a text column with an uppercased
 * title, a subtitle and an optional caption, and an optional score badge on the right. The score
 * is mapped to one of the Colors score levels, and that one colour drives both the badge text and
 * its faded fill. A null title or subtitle still shows as an empty text line, so the layout stays
 * the same.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.colors.Colors
import app.inject.DrawableRes
import coil.compose.AsyncImage
import food.scanner.ui.screen.product.details.ScoreIndicator

/**
 * imageSize defaults to 88 dp; leaving description or score null hides the caption or the badge.
 */
@Composable
fun Product(
  modifier: Modifier = Modifier,
  imageUrl: String,
  title: String?,
  subtitle: String?,
  imageSize: Dp = 88.dp,
  description: String? = null,
  score: Int? = null
) {
  // The badge comes after the weighted row, so it keeps its fixed 32 dp and the content row takes
  // the remaining width.
  Row(modifier = modifier) {
    Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {

      // The same ic_image drawable is shown while loading and when loading fails.
      AsyncImage(
        model = imageUrl,
        error = painterResource(DrawableRes.ic_image),
        placeholder = painterResource(DrawableRes.ic_image),
        contentScale = ContentScale.Crop,
        contentDescription = null,
        modifier = Modifier.size(imageSize).clip(RoundedCornerShape(16.dp)).background(Colors.imageBackground),
      )

      // weight(1f) limits the text column to the space left beside the image, so long text wraps
      // instead of pushing the badge out.
      Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = Modifier.weight(1f).padding(16.dp)
      ) {

        // A null title becomes "" before uppercasing; for example, "apple" shows as "APPLE".
        Text(
          (title ?: "").uppercase(), style = MaterialTheme.typography.subtitle1
        )
        Text(
          subtitle ?: "", style = MaterialTheme.typography.body2,
          fontWeight = FontWeight.Medium,
          modifier = Modifier.padding(top = 4.dp)
        )

        // A blank description such as "  " is skipped like null, so no empty caption or extra 4 dp
        // gap appears.
        if (description != null && description.isNotBlank())
          Text(
            description,
            style = MaterialTheme.typography.caption,
            color = Color.White.copy(alpha = 0.4f),
            modifier = Modifier.padding(top = 4.dp)
          )
      }
    }

    // Badge background uses the score colour at a quarter of its opacity.
    if (score != null) ScoreIndicator(
      number = score,
      modifier = Modifier.size(32.dp),
      backgroundColor = when (score) {
        // Only scores 1 to 4 get their own colour; for example, 0 or 5 fall through to
        // scoreLevelDefault.
        1 -> Colors.scoreLevel1
        2 -> Colors.scoreLevel2
        3 -> Colors.scoreLevel3
        4 -> Colors.scoreLevel4
        else -> Colors.scoreLevelDefault
      }.copy(alpha = 0.25f),
      scoreColor = when (score) {
        // This mapping matches the background's, so the number and its fill share one hue.
        1 -> Colors.scoreLevel1
        2 -> Colors.scoreLevel2
        3 -> Colors.scoreLevel3
        4 -> Colors.scoreLevel4
        else -> Colors.scoreLevelDefault
      })
  }

}
