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
