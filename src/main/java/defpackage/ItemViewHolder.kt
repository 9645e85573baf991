/*
 * RecyclerView holder that keeps the last bound item and sends clicks on its root view to
 * onItemClick with that item.
 */
package defpackage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<T : Any>(view: View) : RecyclerView.ViewHolder(view) {
    private lateinit var currentItem: Any

    /**
     * Overrides must call super, or reading item throws because currentItem stays uninitialized.
     */
    open fun bind(data: Any) {
        currentItem = data
    }

    open fun onItemClick(view: View, data: Any) {}

    @Suppress("UNCHECKED_CAST")
    val item: T
        get() = currentItem as T

    init {
        itemView.setOnClickListener { view -> handleItemClick(view) }
    }

    private fun handleItemClick(root: View) {
        // Ignores clicks while the holder has no adapter position.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onItemClick(root, item)
        }
    }
}
