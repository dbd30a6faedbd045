/*
 * Lifts its view above a showing Snackbar by counting only Snackbar.SnackbarLayout views as
 * dependencies; the shift itself comes from MoveWithOtherViewBehavior.
 */
package food.scanner.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.snackbar.Snackbar

class MoveWithSnackbarBehavior : MoveWithOtherViewBehavior {
    constructor() : super()
    constructor(context: Context, set: AttributeSet) : super(context, set)

    override fun dependsOnImplementation(dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }
}
