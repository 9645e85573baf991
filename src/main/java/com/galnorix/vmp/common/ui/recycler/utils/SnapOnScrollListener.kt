package com.galnorix.vmp.common.ui.recycler.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Returns RecyclerView.NO_POSITION when no layout manager is attached or no snap view is found.
 */
private fun computeSnapPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int {
    val clayoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val client = snapHelper.findSnapView(clayoutManager) ?: return RecyclerView.NO_POSITION

    return clayoutManager.getPosition(client)
}

fun SnapHelper.getSnapPosition(view: RecyclerView): Int {
    return computeSnapPosition(this, view)
}

/**
 * Calls back with the snapped position each time scrolling settles on another item.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val onSnapPositionChange: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val position = snapHelper.getSnapPosition(recyclerView)
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position
            onSnapPositionChange(position)
        }
    }
}
