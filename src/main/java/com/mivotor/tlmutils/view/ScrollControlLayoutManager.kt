/*
 * LinearLayoutManager that never scrolls: each override calls the superclass, discards its answer
 * and returns false, for both directions.
 */
package com.mivotor.tlmutils.view

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollControlLayoutManager protected constructor() : LinearLayoutManager(null) {
    // Scrolling is always disabled
    override fun canScrollHorizontally(): Boolean {
        super.canScrollHorizontally()
        return false
    }

    override fun canScrollVertically(): Boolean {
        super.canScrollVertically()
        return false
    }
}
