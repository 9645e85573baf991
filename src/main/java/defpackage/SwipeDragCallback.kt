/*
 * Turns ItemTouchHelper drag and swipe callbacks into one onAction stream of Move, Select, Clear
 * and Swiped events for a RecyclerView. Constructor switches set the movement flags: drag in all
 * four directions or only vertically, and swipe only to the left. lastPosition records the latest
 * move target or swiped position. When the touch goes idle, that position is passed through
 * mapPosition into a Clear action and then reset. Optionally, the drawn item gets a highlight
 * background while it is actively touched.
 */
package defpackage

import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * canDropOver allows every drop by default. onAction is called directly from inside the touch
 * helper callbacks.
 */
open class SwipeDragCallback(
    private val longPressEnabled: Boolean,
    private val swipeEnabled: Boolean,
    private val verticalDragOnly: Boolean = false,
    private val highlightActionItem: Boolean = false,
    val canDropOver: (current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) -> Boolean = { _, _ -> true },
    val onAction: (Action) -> Unit,
) : ItemTouchHelper.Callback() {

    // Positions are bindingAdapterPosition values, so they can be RecyclerView.NO_POSITION (-1)
    // for a holder that is not bound.
    sealed interface Action {
        class Move(val oldPosition: Int, val newPosition: Int) : Action
        class Select(val position: Int) : Action
        class Clear(val position: Int?) : Action
        class Swiped(val position: Int) : Action
    }

    // Zero means the color is not loaded yet. It is filled from R.color.actionHighlight on the
    // first highlight.
    private var highlightColor = 0

    override fun isLongPressDragEnabled(): Boolean = longPressEnabled

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return canDropOver(current, target)
    }

    // With verticalDragOnly=false and swipeEnabled=true, the drag flags are UP|DOWN|LEFT|RIGHT and
    // the swipe flag is LEFT. With swipeEnabled=false, the swipe flag is 0.
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(
            if (verticalDragOnly) ItemTouchHelper.UP or ItemTouchHelper.DOWN
            else ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            if (swipeEnabled) ItemTouchHelper.LEFT else 0
        )
    }

    override fun isItemViewSwipeEnabled(): Boolean = swipeEnabled

    private var lastPosition: Int? = null

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Each move overwrites the value, so dragging from 2 to 3 to 4 makes the later idle Clear
        // report the mapped value of 4.
        lastPosition = target.bindingAdapterPosition
        onAction(Action.Move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition))
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                // Clear is sent on every return to idle, including after a swipe. It carries null
                // when no move or swipe happened since the last idle.
                onAction(Action.Clear(lastPosition?.let { mapPosition(it) }))
                lastPosition = null
            }

            // A null holder is reported as NO_POSITION. The swipe state sends no Select.
            ItemTouchHelper.ACTION_STATE_DRAG -> onAction(
                Action.Select(
                    viewHolder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
                )
            )

        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // isCurrentlyActive becomes false while the view settles after release, which resets the
        // background to transparent.
        if (highlightActionItem)
            viewHolder.itemView.highlight(isCurrentlyActive)
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        lastPosition = viewHolder.bindingAdapterPosition
        onAction(Action.Swiped(viewHolder.bindingAdapterPosition))
    }

    private fun View.highlight(isHighlight: Boolean) {
        if (highlightColor == 0)
            highlightColor = ContextCompat.getColor(context, R.color.actionHighlight)

        setBackgroundColor(
            if (isHighlight) highlightColor
            else Color.TRANSPARENT
        )
    }
}
