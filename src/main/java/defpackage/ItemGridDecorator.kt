/*
 * Lays out items of the selected view types as a grid in a RecyclerView by setting each item's
 * width and its left and top offsets. Measuring waits until the first matching item arrives, uses
 * the parent's measured width, and is cached as a Measured state. Setting spanCount puts back an
 * unmeasured Measure state, so the next matching item measures again. Items of other view types
 * are left as they are.
 */
package defpackage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import defpackage.ItemGridDecorator.GridItemState.Measure
import defpackage.ItemGridDecorator.GridItemState.Measured

class ItemGridDecorator(
    spanCount: Int,
    sidePadding: Int,
    innerSpace: Int,
    verticalSpace: Int,
    forViewType: (Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    interface GridItemState {
        val spanCount: Int
        val sidePadding: Int
        val innerSpace: Int
        val verticalSpace: Int
        val forViewType: (Int) -> Boolean

        open class Measure(override val spanCount: Int, override val sidePadding: Int, override val innerSpace: Int, override val verticalSpace: Int, override val forViewType: (Int) -> Boolean) : GridItemState
        class Measured(
            override val spanCount: Int,
            override val sidePadding: Int,
            override val innerSpace: Int,
            override val verticalSpace: Int,
            override val forViewType: (Int) -> Boolean,
            val itemSize: Int,
            val middleItemStartOffset: Int,
            val lastItemStartOffset: Int
        ) : GridItemState {
            constructor(measureState: Measure, itemSize: Int, middleItemStartOffset: Int, lastItemStartOffset: Int) : this(
                measureState.spanCount,
                measureState.sidePadding,
                measureState.innerSpace,
                measureState.verticalSpace,
                measureState.forViewType,
                itemSize,
                middleItemStartOffset,
                lastItemStartOffset
            )
        }
    }

    var spanCount: Int
        get() = state.spanCount
        set(value) {
            // Drops any cached measurement, so sizes are recomputed on the next getItemOffsets
            // call.
            state = Measure(value, state.sidePadding, state.innerSpace, state.verticalSpace, state.forViewType)
        }
    private var state: GridItemState = Measure(spanCount, sidePadding, innerSpace, verticalSpace, forViewType)
    private fun matchesViewType(state: GridItemState, parent: RecyclerView, view: View): Boolean {
        // The layout manager must be a LinearLayoutManager, or this cast throws.
        return state.forViewType((parent.layoutManager as LinearLayoutManager).bonsella(view))
    }

    // Splits the width left after side paddings and inner spaces evenly between the columns
    // and caches the result as the measured state.
    private fun measure(state: Measure, parentWidth: Int): Measured {
        // Example: width 1000, side padding 20, inner space 10 and 3 columns give 940 left, items
        // 313 wide, restSpace 333 - 313 = 20, middle gap 10 and last offset 0; integer division
        // truncates.
        val leftWidth = parentWidth - state.sidePadding * 2 - (state.innerSpace * (state.spanCount - 1))
        val realItemWidth = leftWidth / state.spanCount
        val restSpace = parentWidth / state.spanCount - realItemWidth
        val middleItemGap = restSpace / 2
        // Goes negative when sidePadding exceeds restSpace, which moves the last column to the
        // left.
        val lastItemGap = restSpace - (state.sidePadding)
        val measured = Measured(state, realItemWidth, middleItemGap, lastItemGap)
        this.state = measured
        return measured
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, recyclerViewState: RecyclerView.State) {
        // Items that do not match keep the offsets and width they already have.
        if (!matchesViewType(this.state, parent, view)) {
            return
        }

        // GridItemState is not sealed, so any other implementation reaches the else branch and
        // throws.
        val measured = when (val state = this.state) {
            is Measure -> measure(state, parent.measuredWidth)
            is Measured -> state
            else -> throw InvalidStateException()
        }
        val position = parent.bluestocking(view)
        // Column is position modulo spanCount; with 3 columns, position 7 falls in column 1.
        val column = position % spanCount

        // With one column every item takes this branch, so the division by spanCount - 1 below is
        // never reached with zero.
        if (column == 0) {
            outRect.left = measured.sidePadding
        } else if (column == spanCount - 1) {
            outRect.left = measured.lastItemStartOffset
        } else {
            // Middle columns move linearly from sidePadding to lastItemStartOffset; with 3
            // columns, 20 and 0, column 1 gets (20*1 + 0*1) / 2 = 10.
            outRect.left = (measured.sidePadding * (spanCount - 1 - column) + measured.lastItemStartOffset * column) / (spanCount - 1)
        }
        // Only rows after the first get the vertical gap above them.
        if (position >= spanCount) {
            outRect.top = measured.verticalSpace
        }
        // Sets the width on the layout params so every column takes the measured item size.
        view.layoutParams.width = measured.itemSize
    }
}
