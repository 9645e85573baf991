/*
 * Fixes each item's width so that a possibly fractional number of items fills the screen width,
 * and can set a view's height as a ratio of that width. It never touches outRect and only edits
 * layout params, so it can be combined with a spacing decoration.
 */
package com.galnorix.vmp.common.ui.recycler.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.utils.getScreenWidth

/**
 * Sets the item width so that [itemsAtTime] items fit the screen width,
 * and optionally sets the height from [heightRatio].
 */
@Suppress("Unused")
class AdaptiveHorizontalSizeItemDecorator(
    context: Context,
    itemsAtTime: Float,
    spaceAround: Int,
    spaceBetween: Int,
    private val widthViewId: Int? = null,
    private val heightViewId: Int? = null,
    private val heightRatio: Float? = null,
) : RecyclerView.ItemDecoration() {

    private val screenWidth = context.resources.getScreenWidth()

    /**
     * Computed once at construction: e.g. screen 1080, itemsAtTime 2.5, spaceAround 16,
     * spaceBetween 12 gives (1080 - 16 - 2 * 12) / 2.5 = 416.
     */
    private var itemWidth = ((screenWidth - spaceAround - itemsAtTime.toInt() * spaceBetween) / itemsAtTime).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // set width
        val widthViewParams = widthViewId
            ?.let { view.findViewById<View>(it)!!.layoutParams }
            ?: view.layoutParams
        widthViewParams.width = itemWidth

        // set height if not null
        if (heightRatio != null) {
            // Without heightViewId the height goes to the root view.
            val heightViewParams = heightViewId
                ?.let { view.findViewById<View>(it)!!.layoutParams }
                ?: view.layoutParams
            heightViewParams.height = (itemWidth * heightRatio).toInt()
        }
    }
}
