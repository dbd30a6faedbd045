package app.filters

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

object FiltersIconLambda {
    @Composable
    fun render() =
        Icon(
            x1.a_2.a(w1.a_2.a.a()),
            contentDescription = null
        )
}
