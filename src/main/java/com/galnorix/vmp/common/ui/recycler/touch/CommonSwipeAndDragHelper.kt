/*
 * Turns drag and swipe gestures on RecyclerView rows into DragAction events passed to onAction.
 * ItemTouchHelper calls onSelectedChanged on drag start, which emits Start. It then calls onMove
 * for each swap, which emits Move, or onSwiped, which emits Swipe. It ends with the idle state,
 * which emits End. lastPosition is shared across these calls: drag start resets it, each move or
 * swipe updates it, and End reports it. Rows can also be highlighted while touched.
 */
package com.galnorix.vmp.common.ui.recycler.touch

import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.Callback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galnorix.vmp.common.ui.R

/**
 * canDropOver defaults to accepting every target, and onAction receives every gesture event.
 */
open class CommonSwipeAndDragHelper(
    val longPressEnabled: Boolean,
    val swipeEnabled: Boolean,
    val verticalDragOnly: Boolean = false,
    val highlightActionItem: Boolean = false,
    val canDropOver: (
        ViewHolder,
        ViewHolder
    ) -> Boolean = { _, _-> true },
    val onAction: (DragAction) -> Unit
) : Callback() {

    // Reset at drag start and set by onMove and onSwiped.
    private var lastPosition: Int = RecyclerView.NO_POSITION

    // Zero means the color has not been loaded yet.
    private var highlightColor: Int = 0

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        // With verticalDragOnly false and swipeEnabled true, rows drag in all four directions and
        // swipe only to the left. Swipe flags of 0 disable swiping.
        return makeMovementFlags(
            if (verticalDragOnly) ItemTouchHelper.UP or ItemTouchHelper.DOWN
            else ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            if (swipeEnabled) ItemTouchHelper.LEFT else 0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        // Returning true tells ItemTouchHelper the row now sits at target's position, so the
        // onAction handler must move the item in the adapter to match.
        lastPosition = target.bindingAdapterPosition
        onAction(DragAction.Move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition))
        return true
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: ViewHolder,
        target: ViewHolder
    ): Boolean {
        return canDropOver.invoke(current, target)
    }

    override fun isItemViewSwipeEnabled(): Boolean = swipeEnabled

    override fun isLongPressDragEnabled(): Boolean = longPressEnabled

    override fun onSelectedChanged(
        viewHolder: ViewHolder?,
        actionState: Int
    ) {
        super.onSelectedChanged(viewHolder, actionState)

        // viewHolder is null when the state turns idle, so -1 is used then, but only Start reads
        // this value.
        val position = viewHolder?.bindingAdapterPosition ?: -1
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                lastPosition = RecyclerView.NO_POSITION
                onAction(DragAction.Start(position))
            }
            // Idle follows both drag and swipe, so End carries the last move or swipe position.
            // A drag with no move in this gesture reports NO_POSITION.
            ItemTouchHelper.ACTION_STATE_IDLE -> onAction(DragAction.End(lastPosition))
        }
    }

    override fun onSwiped(
        viewHolder: ViewHolder,
        direction: Int
    ) {
        // Recorded so the End that follows the swipe reports this row.
        lastPosition = viewHolder.bindingAdapterPosition
        onAction(DragAction.Swipe(viewHolder.bindingAdapterPosition))
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // isCurrentlyActive is false once the finger lifts, so the background goes transparent
        // during the settle animation.
        if (highlightActionItem) {
            viewHolder.itemView.highlightItemView(isCurrentlyActive)
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    fun View.highlightItemView(isHighlight: Boolean) {
        // The color is loaded on first use and then cached.
        if (highlightColor == 0) {
            highlightColor = ContextCompat.getColor(context, R.color.highlight)
        }

        setBackgroundColor(if (isHighlight) highlightColor else Color.TRANSPARENT)
    }

    // Move carries the from and to positions. Start, End and Swipe each carry one adapter
    // position.
    sealed interface DragAction {
        class Move(val oldPosition: Int, val newPosition: Int): DragAction
        class End(val position: Int): DragAction
        class Start(val position: Int): DragAction
        class Swipe(val position: Int): DragAction
    }
}
