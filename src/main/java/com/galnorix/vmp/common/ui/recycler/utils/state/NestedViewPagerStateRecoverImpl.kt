/*
 * Keeps the current page of each nested pager by holder key, recording it whenever paging comes to
 * rest after attach. On restore it jumps back to that page, falling back to the holder's default
 * page when nothing was saved.
 */
package com.galnorix.vmp.common.ui.recycler.utils.state

import androidx.viewpager2.widget.ViewPager2

class NestedViewPagerStateRecoverImpl:
    RecyclerViewStateRecover<RecyclerViewStateRecover.ViewHolder.NestedViewPager> {

    // Хранение состояний
    private val states: MutableMap<String, Int> = mutableMapOf()

    fun attach(viewHolder: RecyclerViewStateRecover.ViewHolder.NestedViewPager) {
        viewHolder.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Сохранить состояние viewpager
                    states[viewHolder.key] = viewHolder.viewPager2.currentItem
                }
            }
        })
    }

    fun restore(viewHolder: RecyclerViewStateRecover.ViewHolder.NestedViewPager) {
        try {
            val viewPager = viewHolder.viewPager2
            val position = states[viewHolder.key] ?: viewHolder.defaultPosition
            // The jump is posted to run after pending layout; the try covers only reading and
            // posting, not the later page change.
            viewPager.post { setPage(viewPager, position) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun setPage(pager: ViewPager2, page: Int) {
        // No smooth scroll, so the pages in between are not shown.
        pager.setCurrentItem(page, false)
    }
}
