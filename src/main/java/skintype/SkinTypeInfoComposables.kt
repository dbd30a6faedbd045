package skintype

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.inject.StringRes

object SkinTypeInfoComposables {

  @JvmField
  val lambda1: @Composable () -> Unit = {}

  @JvmField
  val lambda2: @Composable () -> Unit = {
    val icon = x1.a_2.a(w1.a_2.a.a())
    val tint = u2.w1_2.b.h()
    Icon(icon, contentDescription = null, tint = tint)
  }

  @JvmField
  val lambda3: @Composable i1.j0_2.() -> Unit = {
    val text = q3.i_2.a(StringRes.get_started)
    val color = u2.w1_2.b.h()
    val style = v1.j0_2.a.c().j()
    Text(text, color = color, style = style)
  }

  /**
   * SkinTypeScreen gets no-op callbacks here, so its actions do nothing.
   */
  @JvmField
  val lambda4: @Composable () -> Unit = { SkinTypeScreen({}) {} }

  @JvmField
  val lambda5: @Composable () -> Unit = { Surface(content = lambda4) }
}
