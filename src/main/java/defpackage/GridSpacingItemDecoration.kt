/*
 * Gives grid items fixed square sizes and horizontal gaps, worked out once from screen width, a
 * 12dp spacing and the span count. The first getItemOffsets call fills the cached context, layout
 * manager and span lookup through setup. Each call then finds the item's column by summing the
 * span sizes before it, sets the left inset by column and adds top spacing on every row after the
 * first.
 */
package defpackage

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
    private var context: Context? = null
    private var layoutManager: GridLayoutManager? = null
    private var spanSizeLookup: GridLayoutManager.SpanSizeLookup? = null

    private var spanWidth = 0
    private var spacing = 0
    private var fullWidth = 0
    private var lastWidth = 0

    private fun getSpanIndex(pos: Int): Int {
        val span = layoutManager!!.spanCount
        var index = 0
        // Walks every earlier position, so the cost grows with the item's position.
        for (i in 0..<pos) {
            index += spanSizeLookup!!.getSpanSize(i)
        }
        return if (index == 0) {
            0
        } else {
            index % span
        }
    }

    private fun setup(recyclerView: RecyclerView) {
        if (context != null) return
        context = recyclerView.context
        layoutManager = recyclerView.layoutManager as GridLayoutManager?
        spanSizeLookup = layoutManager!!.spanSizeLookup
        val spanCount = layoutManager!!.spanCount
        val screenWidth =
            context!!.resources.displayMetrics.widthPixels.toFloat()
        spacing = DimenUtils.dpToPx(context!!.resources, 12)
        spanWidth =
            Math.round((screenWidth - spacing * (spanCount + 1)) / spanCount.toFloat())
        fullWidth = Math.round(screenWidth / spanCount.toFloat())
        // Example: a 1080px screen, 36px spacing and 3 spans give spanWidth 312, fullWidth 360 and
        // lastWidth 12, so middle columns get a left inset of 24.
        lastWidth = Math.round(
            (fullWidth - spanWidth - spacing).toFloat()
        )
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        setup(parent)
        val position = parent.getChildAdapterPosition(view)
        val spanSize = spanSizeLookup!!.getSpanSize(position)
        val spanCount = layoutManager!!.spanCount
        val spanIndex = getSpanIndex(position)

        if (spanIndex == 0) {
            outRect.left = spacing
        } else if (spanIndex == spanCount - 1) {
            outRect.left = lastWidth
        } else {
            outRect.left =
                Math.round((spacing - lastWidth).toFloat())
        }

        if (spanSizeLookup!!.getSpanGroupIndex(position, spanCount) > 0) {
            outRect.top = spacing
        }

        // Width covers spanSize columns plus the gaps between them; height equals one column
        // width.
        view.layoutParams.width = spanWidth * spanSize + spacing * (spanSize - 1)
        view.layoutParams.height = spanWidth
    }
}
