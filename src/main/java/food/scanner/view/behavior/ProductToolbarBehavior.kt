/*
 * Watches any AnchorView dependency and, on each change, only logs that view's width and Y
 * position; the child is never moved or resized.
 */
package food.scanner.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import g0.i.b.d.d.e as AnchorView

class ProductToolbarBehavior : CoordinatorLayout.Behavior<View> {
    constructor() : super()

    constructor(context: Context, set: AttributeSet) : super(context, set)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // AnchorView is an import alias; only dependencies of that type trigger the log calls
        // below.
        return dependency is AnchorView
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        Log.d("ProductToolbarBehavior", "dependency.width = ${dependency.getWidth()}")
        Log.d("ProductToolbarBehavior", "dependency.width = ${dependency.getY()}")

        // Returning true reports the child as changed to CoordinatorLayout.
        return true
    }
}
