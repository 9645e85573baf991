/*
 * Gives a child's size along the scroll axis, width when horizontal and height otherwise, by
 * asking the RecyclerView's layout manager for the view at a position.
 */
package defpackage

import androidx.recyclerview.widget.RecyclerView

class RecyclerChildSizeProvider(
    val recyclerView: RecyclerView,
    val isHorizontal: Boolean,
    parentSize: Int,
    paddings: ResolvedPaddings,
    alignment: ChildAlignment,
) : BaseChildSizeProvider(parentSize, paddings, alignment) {

    override fun childSize(position: Int): Float? {
        val view = recyclerView.layoutManager?.findViewByPosition(position)
        // The result is null when there is no layout manager or no laid-out view at that position.
        return if (view != null) {
            if (isHorizontal) view.width else view.height
        } else {
            null
        }?.toFloat()
    }
}
