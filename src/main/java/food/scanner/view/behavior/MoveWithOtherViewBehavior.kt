/*
 * Lifts a view to stay above another view that subclasses pick through dependsOnImplementation;
 * CoordinatorLayout calls onDependentViewChanged whenever a matching dependency changes.
 */
package food.scanner.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

abstract class MoveWithOtherViewBehavior : CoordinatorLayout.Behavior<View> {
    constructor() : super()
    constructor(context: Context, set: AttributeSet) : super(context, set)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependsOnImplementation(dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // E.g. with height 100, translationY 0 gives -100 and lifts the child fully; translationY
        // 100 or more gives 0, so the child never moves down.
        child.translationY = Math.min(0f, dependency.translationY - dependency.height)
        return true
    }

    abstract fun dependsOnImplementation(dependency: View): Boolean
}
