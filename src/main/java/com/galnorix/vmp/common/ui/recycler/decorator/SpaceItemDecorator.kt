package com.galnorix.vmp.common.ui.recycler.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spaceAround] before the first and after the last item and half of [spaceBetween] on the other sides.
 */
@Suppress("Unused")
open class SpaceItemDecorator(private val spaceBetween: Int, private val spaceAround: Int): RecyclerView.ItemDecoration() {

    /**
     * An odd spaceBetween rounds down. For example, 13 gives 6 per side, so the gap is 12.
     */
    private val halfSpace = spaceBetween / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount

        // A single item gets spaceAround on both sides. A position of -1 gets halfSpace.
        outRect.left = if (itemPosition == 0) spaceAround else halfSpace
        outRect.right = if (itemPosition == itemCount - 1) spaceAround else halfSpace
    }

    fun getSpaceBetween() = spaceBetween

    fun getSpaceAround() = spaceAround
}
