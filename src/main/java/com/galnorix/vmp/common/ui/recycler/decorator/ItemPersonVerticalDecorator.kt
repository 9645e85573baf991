/*
 * Sizes person items from the screen width and a possibly fractional span count. The avatar
 * becomes a square of itemSize, and the name and role views get the same width. The first item
 * gets spaceSide on its left, the last gets it on its right, and every other item edge gets half
 * of spaceBetween.
 */
package com.galnorix.vmp.common.ui.recycler.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.utils.getScreenWidth
import kotlin.math.floor

class ItemPersonVerticalDecorator(
    context: Context,
    spanCount: Float,
    private val spaceSide: Int,
    private val spaceBetween: Int,
) : RecyclerView.ItemDecoration() {

    private val halfSpace = spaceBetween / 2

    /**
     * Reads the span count as a float from a dimen resource.
     */
    constructor(context: Context, @DimenRes spanCountRes: Int, spaceSide: Int, spaceBetween: Int) : this(
        context = context,
        spanCount = ResourcesCompat.getFloat(context.resources, spanCountRes),
        spaceSide = spaceSide,
        spaceBetween = spaceBetween,
    )

    /**
     * Only whole spans get a gap: screen 1080, spaceSide 16, spaceBetween 16 and spanCount 3.5
     * give (1080 - 16 - 48) / 3.5 = 290.
     */
    private val itemSize =  ((context.resources.getScreenWidth() - spaceSide - (spaceBetween * floor(spanCount))) / spanCount)
        .toInt()

    fun setHorizontalOffsets(recyclerView: RecyclerView, view: View, outRect: Rect, state: RecyclerView.State) {
        val position = recyclerView.getChildAdapterPosition(view)
        val itemsCount = state.itemCount

        // A view with no adapter position keeps the offsets it was given.
        if (position == -1) return

        outRect.left = if (position == 0) spaceSide else halfSpace
        // A single item gets spaceSide on both sides. Neighbours sit 2 * halfSpace apart, which is
        // spaceBetween rounded down to an even number.
        outRect.right = if (position == itemsCount - 1) spaceSide else halfSpace
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        setHorizontalOffsets(parent, view, outRect, state)

        // The person_avatar, person_name and person_role ids must exist in every item layout.
        view.findViewById<View>(R.id.person_avatar)!!
            .layoutParams
            .apply {
                height = itemSize
                width = itemSize
            }

        view.findViewById<View>(R.id.person_name)!!
            .layoutParams
            .apply {
                width = itemSize
            }

        view.findViewById<View>(R.id.person_role)!!
            .layoutParams
            .apply {
                width = itemSize
            }
    }
}
