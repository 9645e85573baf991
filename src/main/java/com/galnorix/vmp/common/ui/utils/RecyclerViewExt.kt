/*
 * RecyclerView helpers that keep the list at the top when data changes, hide the keyboard on
 * scroll, fire a paging callback near the end, and find or clear item decorations. The observer
 * and listeners registered here are never removed, so each helper should be called once per
 * RecyclerView and adapter.
 */
package com.galnorix.vmp.common.ui.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Needs an adapter set beforehand, because the !! throws otherwise; the observer is bound to that
 * adapter, so a later adapter swap loses the behaviour.
 */
inline fun RecyclerView.scrollToTopOnDataChange() {
    adapter!!.registerAdapterDataObserver(
        object : RecyclerView.AdapterDataObserver() {

            // Posting defers the check to a later message on the view's queue; it jumps to
            // position 0 only if the vertical offset is 0 at that point, so a list the user has
            // scrolled down stays where it is.
            fun postScrollCheck() {
                val view = this@scrollToTopOnDataChange
                view.post {
                    if (view.computeVerticalScrollOffset() == 0) {
                        view.scrollToTop()
                    }
                }
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                postScrollCheck()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                postScrollCheck()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                postScrollCheck()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                super.onItemRangeChanged(positionStart, itemCount, payload)
                postScrollCheck()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                postScrollCheck()
            }
        },
    )
}

/**
 * Calls hideKeyboard on every scroll-state change, whatever newState is.
 */
inline fun RecyclerView.addScrollIdleListener() {
    addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                hideKeyboard()
            }
        },
    )
}

/**
 * Needs a LinearLayoutManager (or subclass) already set, or the cast throws; it is captured once,
 * so a later replacement is not seen.
 */
inline fun RecyclerView.runWhenNearEnd(
    threshold: Int = 10,
    crossinline onNear: () -> Unit,
) {
    val layoutManager = layoutManager as LinearLayoutManager

    // farFromEnd and lastCount are captured by the listener and persist across onScrolled calls;
    // lastCount holds the item count from the previous call.
    var farFromEnd = true
    var lastCount = RecyclerView.NO_POSITION

    addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val itemCount = layoutManager.itemCount

                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Example with 50 items and threshold 10: onNear fires when lastVisibleItem
                // reaches 40, then stays quiet while scrolling in that zone, unless the count
                // changes while still inside it. With an empty list, -1 >= -10 holds, so it fires
                // on the first onScrolled.
                farFromEnd = if (lastVisibleItem >= (itemCount - threshold)) {
                    if (farFromEnd || lastCount != itemCount) {
                        onNear()
                    }
                    false
                } else {
                    true
                }

                lastCount = itemCount
            }
        },
    )
}

inline fun RecyclerView.findItemDecoration(
    crossinline predicate: (RecyclerView.ItemDecoration) -> Boolean,
): RecyclerView.ItemDecoration? {
    (0 until itemDecorationCount).forEach { index ->
        val decor = getItemDecorationAt(index)
        // Returns the first match in insertion order, or null when nothing matches or there are no
        // decorations.
        if (predicate(decor)) return getItemDecorationAt(index)
    }
    return null
}

inline fun RecyclerView.removeAllItemDecorations() {
    // Index 0 is always removed, because the remaining decorations shift down after each removal.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

/**
 * smoothScrollToPosition animates through the layout manager; scrollToPosition jumps at once.
 */
fun RecyclerView.scrollToTop(smooth: Boolean = false) {
    if (smooth) {
        smoothScrollToPosition(0)
    } else {
        scrollToPosition(0)
    }
}
