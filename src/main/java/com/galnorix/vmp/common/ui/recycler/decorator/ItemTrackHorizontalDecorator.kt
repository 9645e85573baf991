/*
 * Gives every track item a fixed width: either the full screen width or a share of it set by the
 * track_items_at_time resource.
 */
package com.galnorix.vmp.common.ui.recycler.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.utils.dpToPx
import kotlin.math.roundToInt

class ItemTrackHorizontalDecorator(context: Context, isFullWidthItem: Boolean): RecyclerView.ItemDecoration() {

    var itemWidth: Int

    init {
        context.resources.apply {
            val sidePadding = dpToPx(8)
            val displayMetrics = displayMetrics
            val middlePadding = getDimension(R.dimen.track_middle_padding)
            val itemsAtTime = getInteger(R.integer.track_items_at_time)

            itemWidth = displayMetrics.widthPixels
            if (!isFullWidthItem) {
                // Values stay fractional until roundToInt: width 1080, sidePadding 22 px,
                // middlePadding 16 px and 2 items give (1080 - 44 - 8) / 2 = 514.
                itemWidth = ((displayMetrics.widthPixels - 2 * sidePadding - middlePadding / 2) / itemsAtTime)
                    .roundToInt()
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the width changes, and the offsets stay zero.
        view.layoutParams.width = itemWidth
    }
}
