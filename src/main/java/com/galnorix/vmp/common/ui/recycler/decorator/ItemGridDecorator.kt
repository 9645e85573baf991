/*
 * Lays items out as equal-width grid columns across the screen width, giving each column a left
 * offset so that sidePadding stays at both edges and innerSpace sits between items.
 * updateItemSizes derives the width and last-column offset from spanCount, so span changes must go
 * through setSpanCount; getItemOffsets then applies them to items that forViewType accepts.
 */
package com.galnorix.vmp.common.ui.recycler.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemGridDecorator(
    private var spanCount: Int,
    private val context: Context,
    private val sidePadding: Int,
    private val innerSpace: Int,
    private val verticalSpace: Int,
    private val forViewType: (viewPosition: Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    private var itemWidth = 0
    private var lastColumnOffset = 0

    init {
        updateItemSizes()
    }

    fun shouldDecorate(parent: RecyclerView, view: View): Boolean = (parent.layoutManager as LinearLayoutManager)
        .getPosition(view)
        .run(forViewType)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if(!shouldDecorate(parent, view)) return

        val parentPosition = parent.getChildAdapterPosition(view)
        val column = parentPosition % spanCount

        // Left offsets step linearly from sidePadding to lastColumnOffset: 3 spans, screen 1080,
        // sidePadding 16, innerSpace 8 give width 344 and offsets 16, 8, 0, leaving 8 px gaps. The
        // else branch is reached only when spanCount is at least 3, so spanCount - 1 is never zero
        // there.
        when(column){
            0               -> outRect.left = sidePadding
            (spanCount - 1) -> outRect.left = lastColumnOffset
            else            -> outRect.left = (sidePadding * (spanCount - 1 - column) + lastColumnOffset * column) / (spanCount - 1)
        }

        // rows after the first one are separated by the vertical space
        if (parentPosition >= spanCount) outRect.top = verticalSpace

        view.layoutParams.width = itemWidth
    }

    fun updateItemSizes() {
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels.toFloat()

        itemWidth = ((screenWidth - 2 * sidePadding - innerSpace * (spanCount - 1)) / spanCount).toInt()
        val columnWidth = screenWidth / spanCount
        lastColumnOffset = (columnWidth - itemWidth - sidePadding).toInt()
    }

    fun setSpanCount(value: Int) {
        spanCount = value
        updateItemSizes()
    }
}
