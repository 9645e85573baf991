/*
 * Sets each item view's width so items fit the column count: attachTo posts a width calculation to
 * the view, which stores the width and refreshes the adapter, and getItemOffsets applies it
 * without adding any offsets.
 */
package defpackage

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class SpacingItemDecoration(
    resources: Resources,
    private val isFullWidthItem: Boolean
) : RecyclerView.ItemDecoration() {

    private val edgeSpacing = DimenUtils.dpToPx(resources, 8)
    private val spacing = resources.getDimension(ShareIcons.dimen.item_spacing)
    private val columnCount = resources.getInteger(ShareIcons.integer.column_count)

    /**
     * -1 is MATCH_PARENT, kept when isFullWidthItem is true or before the posted calculation runs.
     */
    private var itemWidth = -1


    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.post { updateItemWidth(recyclerView, recyclerView.width) }
    }

    private fun updateItemWidth(recyclerView: RecyclerView, width: Int) {
        if (isFullWidthItem.not()) {
            itemWidth = ((width - edgeSpacing * 2 - spacing / 2f) / columnCount).roundToInt()
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        view.layoutParams.width = itemWidth
    }
}
