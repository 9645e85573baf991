/*
 * Spaces a grid RecyclerView of square tiles evenly: on the first getItemOffsets call it reads the
 * GridLayoutManager and screen width once, then for each child it finds the column from the summed
 * span sizes of all earlier items, sets the left and top gap, and forces the child's width and
 * height. The cached values are never refreshed, so the decorator relies on one parent and a fixed
 * span count.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.main.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.utils.dpToPx

class RadioMainItemDecorator : RecyclerView.ItemDecoration() {
    private var gridLayoutManager: GridLayoutManager? = null
    private lateinit var spanSizeLookup: GridLayoutManager.SpanSizeLookup
    private var context: Context? = null
    private var itemWidth = 0
    private var spacing = 0
    private var lastColumnOffset = 0
    private var cellWidth = 0

    /**
     * Counts the span taken by every earlier item, so the cost grows with the position, and a row
     * that wraps early because a wide item did not fit would shift the result.
     */
    private fun getColumn(pos: Int): Int {
        val spanCount = gridLayoutManager!!.spanCount
        var totalWidth = 0
        for (i in 0 until pos) {
            totalWidth += spanSizeLookup.getSpanSize(i)
        }
        return if (totalWidth == 0) {
            0
        } else totalWidth % spanCount
    }

    /**
     * The context field doubles as the done flag, so this setup runs only on the first call.
     */
    private fun initialize(parent: RecyclerView) {
        if (context != null) return
        context = parent.context
        gridLayoutManager = parent.layoutManager as GridLayoutManager?
        spanSizeLookup = gridLayoutManager!!.spanSizeLookup
        val spanCount = gridLayoutManager!!.spanCount
        val metrics = context!!.resources.displayMetrics
        val screenWidth = metrics.widthPixels.toFloat()
        spacing = context!!.resources.dpToPx(12).toInt()
        // The screen width is shared by spanCount tiles and spanCount + 1 gaps. For example, width
        // 1080, spacing 36 and 3 spans give itemWidth 312, cellWidth 360 and lastColumnOffset 12,
        // and a middle tile gets a left offset of 24.
        itemWidth = Math.round((screenWidth - spacing * (spanCount + 1)) / spanCount)
        cellWidth = Math.round(screenWidth / spanCount)
        lastColumnOffset = cellWidth - itemWidth - spacing
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        initialize(parent = parent)
        val position = parent.getChildAdapterPosition(view)
        val spanSize = spanSizeLookup.getSpanSize(position)
        val spanCount = gridLayoutManager!!.spanCount
        val column = getColumn(position)
        when (column) {
            0 -> {
                outRect.left = spacing
            }

            spanCount - 1 -> {
                outRect.left = lastColumnOffset
            }

            else -> {
                outRect.left = Math.round((spacing - lastColumnOffset).toFloat())
            }
        }
        val spanId = spanSizeLookup.getSpanGroupIndex(position, spanCount)
        // The first row gets no top gap, and each later row is pushed down by spacing.
        if (spanId > 0) {
            outRect.top = spacing
        }
        // A tile spanning two columns is 312 * 2 + 36 = 660 px wide, so it covers the gap it
        // swallows, and every tile is as tall as one itemWidth.
        view.layoutParams.width = itemWidth * spanSize + spacing * (spanSize - 1)
        view.layoutParams.height = itemWidth
    }
}
