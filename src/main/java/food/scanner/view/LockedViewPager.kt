/*
 * A ViewPager whose paging can be switched off: while locked is true, both touch handlers report
 * every event as unhandled, so the pager neither intercepts nor scrolls.
 */
package food.scanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class LockedViewPager(context: Context, attributeSet: AttributeSet?) :
    ViewPager(context, attributeSet) {
    /**
     * Checked on each touch event, so a change takes effect on the next event.
     */
    var locked = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (locked) {
            false
        } else super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (locked) {
            false
        } else super.onTouchEvent(event)
    }
}
