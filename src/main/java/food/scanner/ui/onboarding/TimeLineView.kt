/*
 * Draws a timeline for a ViewPager as a line plus start and end dots, whose visibility and line
 * margins change with the current page. setUpWithViewPager registers a page listener and records
 * the pager, and the layout listener added in init is given this view. updateDots does nothing
 * until startPosition, middlePosition and endPosition are all set. Pagers with fewer than four
 * pages use a short layout in which page 2 is the last step.
 */
package food.scanner.ui.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import food.scanner.R

import food.scanner.utils.inflate
import food.scanner.utils.invisible
import food.scanner.utils.translateByMargin
import food.scanner.utils.visible

class TimeLineView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    var isShortPager = false
    val pageChangeListener = TimeLinePageListener(this)
    lateinit var line: View
    lateinit var leftDot: View
    lateinit var rightDot: View
    var startPosition: Int? = null
    var middlePosition: Int? = null
    var endPosition: Int? = null
    var currentPosition = DEFAULT_POSITION
    var viewPager: ViewPager? = null

    init {
        val root = this.inflate(R.layout.view_timeline)
        line = root.findViewById(R.id.vLine)
        leftDot = root.findViewById(R.id.vStartDot)
        rightDot = root.findViewById(R.id.vEndDot)
        addView(root)
        val layoutListener = TimeLineLayoutListener(this)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun updateDots(position: Int) {
        val start = startPosition
        val middle = middlePosition
        val end = endPosition
        // A call made before all three positions are set, such as the one in setUpWithViewPager if
        // layout has not run yet, changes nothing.
        if (start == null || middle == null || end == null) return
        when (position) {
            0 -> {
                leftDot.invisible()
                line.translateByMargin(start, DEFAULT_POSITION)
            }
            1 -> {
                if (isShortPager) {
                    leftDot.visible()
                    rightDot.visible()
                    line.translateByMargin(middle, end)
                } else {
                    leftDot.visible()
                    line.translateByMargin(middle, DEFAULT_POSITION)
                }
            }
            2 -> {
                if (isShortPager) {
                    rightDot.invisible()
                    line.translateByMargin(DEFAULT_POSITION, start)
                } else {
                    rightDot.visible()
                    line.translateByMargin(DEFAULT_POSITION, end)
                }
            }
            3 -> {
                // A short pager has no page 3, so only the long layout acts here, and positions
                // above 3 match no branch and change nothing.
                if (!isShortPager) {
                    rightDot.invisible()
                    line.translateByMargin(DEFAULT_POSITION, start)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the listener added in setUpWithViewPager, so the pager no longer calls into a
        // detached view.
        viewPager?.removeOnPageChangeListener(pageChangeListener)
    }

    fun setUpWithViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(pageChangeListener)
        this.viewPager = viewPager
        // A missing adapter counts as zero pages and also selects the short layout, and so does a
        // 3-page adapter.
        if ((viewPager.adapter?.count ?: 0) < 4) isShortPager = true
        updateDots(viewPager.currentItem)
    }
}
