/*
 * Shifts pages by their position so that neighbouring pages peek in, and sets matching margins on
 * every call. Horizontal right-to-left layouts flip the shift.
 */
package com.galnorix.vmp.common.ui.viewpager.transformer

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Shifts pages by their position so that neighbouring pages show beside the current one,
 * giving each page margins of [gapOffset] + [marginPx].
 */
class OffsetPageTransformer(
    private val gapOffset: Int,
    private val marginPx: Int,
) : ViewPager2.PageTransformer {
    /**
     * Requires the page's parent to be a RecyclerView that sits inside a ViewPager2, and throws
     * IllegalStateException otherwise.
     */
    private fun getParentPager(page: View): ViewPager2 {
        val listContainer = page.parent
        val parent = listContainer.parent

        if (listContainer !is RecyclerView || parent !is ViewPager2) {
            throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
        }

        return parent
    }

    override fun transformPage(page: View, position: Float) {
        val pager = getParentPager(page)
        // Each unit of position moves the page back by 2*gapOffset + marginPx. For example, with
        // gapOffset 20 and marginPx 10, position 1 gives -50 px.
        val offset = position * -(2 * gapOffset + marginPx)

        val gapOffsetWithMargin = gapOffset + marginPx

        if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // The margins are reassigned on each transform, and the params object is set back on
            // the page so the new margins take effect.
            page.layoutParams = (page.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    marginStart = gapOffsetWithMargin
                    marginEnd = gapOffsetWithMargin
                }
            page.translationX = if (ViewCompat.getLayoutDirection(pager) == View.LAYOUT_DIRECTION_RTL) {
                -offset
            } else {
                offset
            }
        } else {
            page.layoutParams = (page.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    topMargin = gapOffsetWithMargin
                    bottomMargin = gapOffsetWithMargin
                }
            // Vertical pagers get no right-to-left flip.
            page.translationY = offset
        }
    }
}
