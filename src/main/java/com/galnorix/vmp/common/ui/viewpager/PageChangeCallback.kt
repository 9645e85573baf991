/*
 * Forwards ViewPager2 page selections to a callback and drops repeats of the page last seen.
 */
package com.galnorix.vmp.common.ui.viewpager

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback(
    skipInitial: Boolean,
    private val pageSelectedCallback: (Int) -> Unit,
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Starting at 0 suppresses the initial report of page 0, while -1 lets any first position
     * through.
     */
    private var currentPage = if (skipInitial) 0 else -1

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    override fun onPageSelected(position: Int) {
        if (position != currentPage) {
            currentPage = position
            pageSelectedCallback(position)
        }
    }
}
