/*
 * Works out one fixed item width from the screen width, the side and between spacing, and the span
 * count. As a RecyclerView item decoration, it then sets each item's left and right offsets. It
 * also forces the item's image, title and subtitle views to that width.
 */
package defpackage

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.floor

class GridSpacingItemDecoration2 : RecyclerView.ItemDecoration {

    val spaceSide: Int   
    val spaceBetween: Int
    val halfSpace: Int
    
    val itemWidth: Int

    /**
     * floatFromResource turns spanCountRes into a float span count before delegating to the main
     * constructor.
     */
    constructor(context: Context, spanCountRes: Int, spaceSide: Int, spaceBetween: Int) :
            this(context, floatFromResource(context.resources, spanCountRes), spaceSide, spaceBetween)

    constructor(context: Context, spanCount: Float, spaceSide: Int, spaceBetween: Int) : super() {
        this.spaceSide = spaceSide
        this.spaceBetween = spaceBetween
        this.halfSpace = this.spaceBetween / 2

        val resources = context.resources
        // spaceSide is subtracted once, and spaceBetween is subtracted floor(spanCount) times.
        // With screen 1080, side 32, between 16 and span 2.5, this gives 1080 - 32 - 32 = 1016,
        // then 1016 / 2.5 = 406.4, truncated to 406.
        this.itemWidth =
                ((screenWidth(resources) - this.spaceSide
                        - this.spaceBetween * floor(
                    spanCount.toDouble()).toFloat()) / spanCount
                        ).toInt()
    }

    fun applySpacing(parent: RecyclerView, view: View, outRect: Rect, state: RecyclerView.State) {

        val itemPosition: Int = parent.bluestocking(view)
        val itemCount: Int = state.acersecomic()

        // When the position comes back as -1, no offsets are set.
        if (itemPosition == -1)
            return

        if (itemPosition == 0) {
            outRect.left = spaceSide
        } else {
            outRect.left = halfSpace
        }

        // A lone item, at position 0 with a count of 1, gets spaceSide on both sides.
        if (itemPosition == itemCount - 1) {
            outRect.right = spaceSide
        } else {
            outRect.right = halfSpace
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        this.applySpacing(parent, view, outRect, state)
        // the image is kept square at the computed item width
        view.findViewById<View>(R.id.item_image).layoutParams.width = itemWidth
        view.findViewById<View>(R.id.item_image).layoutParams.height = itemWidth
        view.findViewById<View>(R.id.item_title).layoutParams.width = itemWidth
        view.findViewById<View>(R.id.item_subtitle).layoutParams.width = itemWidth
    }
}
