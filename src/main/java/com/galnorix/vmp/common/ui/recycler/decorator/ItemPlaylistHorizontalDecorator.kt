/*
 * Combines a spacing decoration with adaptive sizing for playlist items. Both receive the same
 * dp-based spaces, so the width calculation uses the spacing that is applied.
 */
package com.galnorix.vmp.common.ui.recycler.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.readFloatResource

@Suppress("Unused")
class ItemPlaylistHorizontalDecorator(context: Context): RecyclerView.ItemDecoration() {

    private val resources = context.resources

    private val spaceDecorator = SpaceItemDecorator(
        spaceBetween = resources.dpToPx(12).toInt(),
        spaceAround = resources.dpToPx(16).toInt()
    )

    /**
     * heightRatio 1 makes playlist_image a square as wide as the item, and the width goes to the
     * root view because no widthViewId is given.
     */
    private val adaptiveDecorator = AdaptiveHorizontalSizeItemDecorator(
        context = context,
        itemsAtTime = resources.readFloatResource(R.dimen.playlist_items_at_time),
        spaceAround = spaceDecorator.getSpaceAround(),
        spaceBetween = spaceDecorator.getSpaceBetween(),
        heightViewId = R.id.playlist_image,
        heightRatio = 1f
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        spaceDecorator.getItemOffsets(outRect, view, parent, state)
        // The adaptive step sets no offsets, so the spacing from the first call stays in outRect.
        adaptiveDecorator.getItemOffsets(outRect, view, parent, state)
    }
}
