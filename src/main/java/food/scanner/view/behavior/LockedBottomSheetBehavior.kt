/*
 * Blocks user gestures on a bottom sheet: touch interception, touch handling, nested-scroll start
 * and pre-fling all return false, so drags and flings from the user or from scrolling children
 * never move the sheet.
 */
package food.scanner.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockedBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    /**
     * Only the Context-and-AttributeSet constructor exists, as used when inflating the behavior
     * from a layout.
     */
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean = false

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean = false

    override fun onStartNestedScroll(cl: CoordinatorLayout, child: V, direct: View, target: View, axes: Int, type: Int): Boolean = false

    override fun onNestedPreFling(cl: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean = false
}
