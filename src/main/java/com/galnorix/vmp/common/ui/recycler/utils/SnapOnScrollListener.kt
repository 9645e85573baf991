package com.galnorix.vmp.common.ui.recycler.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Returns RecyclerView.NO_POSITION when no layout manager is attached or no snap view is found.
 */
private fun computeSnapPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION

    return layoutManager.getPosition(snapView)
}

fun SnapHelper.getSnapPosition(view: RecyclerView): Int {
    return computeSnapPosition(this, view)
}

/**
 * Calls back with the snapped position each time it changes: while scrolling, and after a layout
 * that changes the visible items (RecyclerView then calls onScrolled(0, 0)), so the first item is
 * reported once the list shows.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val onSnapPositionChange: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = snapHelper.getSnapPosition(recyclerView)
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position
            onSnapPositionChange(position)
        }
    }
}
