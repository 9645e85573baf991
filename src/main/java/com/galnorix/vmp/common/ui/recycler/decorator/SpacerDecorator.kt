/*
 * Applies per-side offsets computed by caller-supplied functions of an item's adapter position,
 * but only to items whose layout position passes forViewType.
 */
package com.galnorix.vmp.common.ui.recycler.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@Suppress("Unused")
open class SpacerDecorator(
    private val left: ((viewPosition: Int) -> Int)? = null,
    private val top: ((viewPosition: Int) -> Int)? = null,
    private val right: ((viewPosition: Int) -> Int)? = null,
    private val bottom: ((viewPosition: Int) -> Int)? = null,
    private val forViewType: (viewPosition: Int) -> Boolean = { true },
) : RecyclerView.ItemDecoration() {

    // Maps vertical to top and bottom, and horizontal to left and right.
    constructor(
        vertical: ((viewPosition: Int) -> Int)? = null,
        horizontal: ((viewPosition: Int) -> Int)? = null,
        forViewType: (viewPosition: Int) -> Boolean = { true },
    ) : this(horizontal, vertical, horizontal, vertical, forViewType)

    // forViewType receives the layout manager's position, while the side functions below receive
    // the adapter position.
    private fun isDecorated(parent: RecyclerView, view: View): Boolean = (parent.layoutManager as LinearLayoutManager)
        .getPosition(view)
        .run(forViewType)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isDecorated(parent, view)) return

        val position = parent.getChildAdapterPosition(view)
        // A side whose function is null keeps the value outRect already holds.
        left?.let { outRect.left = it(position) }
        top?.let { outRect.top = it(position) }
        right?.let { outRect.right = it(position) }
        bottom?.let { outRect.bottom = it(position) }
    }
}
