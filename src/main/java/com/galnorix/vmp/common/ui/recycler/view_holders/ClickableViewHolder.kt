/*
 * Base holder that remembers the item passed to bind and hands row taps to onItemClick with that
 * item.
 */
package com.galnorix.vmp.common.ui.recycler.view_holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ClickableViewHolder<T : Any>(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var currentItem: T

    open fun onItemClick(view: View, item: T) {}

    init {
        // Taps while the holder has no adapter position, such as during removal, are ignored.
        itemView.setOnClickListener { clickedView ->
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onItemClick(view, currentItem)
            }
        }
    }

    open fun bind(item: T) {
        currentItem = item
    }
}
