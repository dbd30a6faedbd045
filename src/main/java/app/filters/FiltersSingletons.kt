/*
 * Keeps one composable lambda for each filters piece, created once with the object, so each getter
 * returns the same instance.
 */
package app.filters

import androidx.compose.runtime.Composable

object FiltersSingletons {
    private val titleLambda:   @Composable () -> Unit = { FiltersTitleLambda.render()   }
    private val iconLambda:    @Composable () -> Unit = { FiltersIconLambda.render()    }
    private val sheetLambda:   @Composable () -> Unit = { FiltersSheetLambda.render()   }
    private val surfaceLambda: @Composable () -> Unit = { FiltersSurfaceLambda.render() }

    /**
     * Returning the stored field keeps the lambda reference stable for callers across
     * recompositions.
     */
    fun getTitleLambda():   @Composable () -> Unit = titleLambda
    fun getIconLambda():    @Composable () -> Unit = iconLambda
    fun getSheetLambda():   @Composable () -> Unit = sheetLambda
}
