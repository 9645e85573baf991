/*
 * Remembers each nested list's scroll position by holder key and puts it back when a holder is
 * shown again. attach must be called before a list records anything: the layout manager's saved
 * state is stored each time scrolling comes to rest. restore later feeds that state back, or
 * returns the list to the top when none was saved.
 */
package com.galnorix.vmp.common.ui.recycler.utils.state

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * Имплементация класса для временного сохранения состояния Receycler View
 * */
class NestedRecyclerViewStateRecoverImpl:
    RecyclerViewStateRecover<RecyclerViewStateRecover.ViewHolder.NestedRecyclerView> {

    // Память состояния
    private val states: MutableMap<String, Parcelable?> = mutableMapOf()

    fun attach(viewHolder: RecyclerViewStateRecover.ViewHolder.NestedRecyclerView) {
        viewHolder.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutState = recyclerView.layoutManager?.onSaveInstanceState()

                    // Модификация состояния
                    states[viewHolder.key] = layoutState
                }
            }
        })
    }

    fun restore(viewHolder: RecyclerViewStateRecover.ViewHolder.NestedRecyclerView) {
        // Получение состояние
        val state = states[viewHolder.key]
        val recyclerView = viewHolder.recyclerView

        // Posted so the restore runs after the pending layout pass.
        recyclerView.post { restoreLayoutState(state, recyclerView)}
    }

    private fun restoreLayoutState(state: Parcelable?, view: RecyclerView) {
        if (state == null) {
            view.scrollToPosition(0)
        } else {
            view.layoutManager?.onRestoreInstanceState(state)
        }
    }
}
