/*
 * Declares what a gallery layout helper must expose over a RecyclerView: its layout manager,
 * gallery div, view and binding context, plus child layout, detaching, measuring, item lookup and
 * scrolling to a position. The companion maps horizontal and vertical alignments onto the
 * gallery's cross content alignment. It then turns that alignment into a child's offset along the
 * cross axis.
 */
package defpackage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface GalleryItemHelper {

    companion object AlignmentHelper {

        /**
         * LEFT and START both give START, and RIGHT and END both give END, so the result does not
         * tell absolute sides apart from direction-relative ones.
         */
        fun toHorizontal(alignment: HorizontalAlignment) = when (alignment) {
            HorizontalAlignment.LEFT -> DivGallery.CrossContentAlignment.START
            HorizontalAlignment.CENTER -> DivGallery.CrossContentAlignment.CENTER
            HorizontalAlignment.RIGHT -> DivGallery.CrossContentAlignment.END
            HorizontalAlignment.START -> DivGallery.CrossContentAlignment.START
            HorizontalAlignment.END -> DivGallery.CrossContentAlignment.END
        }

        fun toVertical(alignment: VerticalAlignment) = when (alignment) {
            VerticalAlignment.TOP -> DivGallery.CrossContentAlignment.START
            VerticalAlignment.CENTER -> DivGallery.CrossContentAlignment.CENTER
            VerticalAlignment.BOTTOM -> DivGallery.CrossContentAlignment.END
            // BASELINE has no cross alignment of its own and falls back to START, the same as TOP.
            VerticalAlignment.BASELINE -> DivGallery.CrossContentAlignment.START
        }

        // Offset of a child inside the cross axis space for the given alignment
        fun crossOffset(
            totalSpace: Int,
            decoratedMeasurement: Int,
            crossContentAlignment: DivGallery.CrossContentAlignment
        ) = when (crossContentAlignment) {
            DivGallery.CrossContentAlignment.START -> 0
            // Example: 100 px of space and an 81 px child give (100 - 81) / 2 = 9, since integer
            // division drops the remainder; a child larger than the space gets a negative offset.
            DivGallery.CrossContentAlignment.CENTER -> (totalSpace - decoratedMeasurement) / 2
            DivGallery.CrossContentAlignment.END -> totalSpace - decoratedMeasurement
        }
    }

    val layoutManager: RecyclerView.LayoutManager

    val div: DivGallery

    val view: RecyclerView

    val bindingContext: DivBindingContext

    fun getChildAt(index: Int): View?

    fun setChildClipped(child: View, clear: Boolean)

    fun layoutChild(child: View, left: Int, top: Int, right: Int, bottom: Int, isRelayoutingChildren: Boolean)

    fun getItemAt(position: Int): GalleryItem?

    fun removeChild(child: View)

    fun getOrientation(): Int

    fun recycleChildren(recycler: RecyclerView.Recycler)

    fun attachToRecyclerView(view: RecyclerView)

    fun onAttachedToRecyclerView(view: RecyclerView, recycler: RecyclerView.Recycler)

    fun removeViewAt(index: Int)

    fun layoutDecorated(child: View, left: Int, top: Int, right: Int, bottom: Int)

    fun onLayoutCompleted(state: RecyclerView.State?)

    fun childMeasureSpec(
        parentSize: Int,
        parentMode: Int,
        padding: Int,
        childDimension: Int,
        maxSize: Int,
        canScroll: Boolean
    ): Int

    fun layoutDecoratedWithMargins(child: View, left: Int, top: Int, right: Int, bottom: Int)

    fun getItemCount(): Int

    fun getLayoutSize(): Int

    fun getPaddingEnd(): Int

    fun getPaddingStart(): Int

    fun getFirstVisiblePosition(): Int

    fun detachChild(child: View)

    fun detachViewAt(index: Int)

    fun getVisibleViews(): Set<View>

    fun getChildAdapterPosition(child: View): Int

    fun getChildPosition(targetView: View): Int

    fun scrollToPosition(
        position: Int,
        scrollPosition: Alignment
    )

    fun scrollToPositionWithOffset(
        position: Int,
        offset: Int,
        scrollPosition: Alignment
    )

    /**
     * Takes the same inputs as scrollToPositionWithOffset, but with the offset and alignment in
     * the opposite order.
     */
    fun scrollToPositionWithAlignment(
        position: Int,
        scrollPosition: Alignment,
        offset: Int
    )
}
