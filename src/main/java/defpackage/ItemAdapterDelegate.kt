/*
 * Handles every list item that the clazz check accepts. Each item is shown by inflating one fixed
 * layout and bound through the base ItemViewHolder. Every holder runs the same optional click
 * action, whichever item was tapped.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Adapter delegate with single click action on item click.
 */
open class ItemAdapterDelegate(
    private val clazz: SchemaBuilder,
    @LayoutRes private val layoutRes: Int,
    private val onClick: Action0? = null,
) : BaseListAdapter<Item2, ItemAdapterDelegate.ItemHolder>() {

    /**
     * Only items for which clazz.isInstance returns true are routed to this delegate.
     */
    override fun canHandle(item: Item2): Boolean = clazz.isInstance(item)

    override fun bindViewHolder(item: Item2, viewHolder: ItemHolder, payload: List<Any>) {
        viewHolder.bind(item)
    }

    override fun createViewHolder(viewGroup: ViewGroup): ItemHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(layoutRes, viewGroup, false)
        return ItemHolder(view, onClick)
    }

    class ItemHolder(
        view: View,
        private val onClick: Action0?,
    ) : ItemViewHolder<Item2>(view) {

        fun bind(item: Item2) {
            super.bindItem(item)
        }

        /**
         * The tapped item is ignored, and a null onClick makes the click do nothing.
         */
        override fun onItemClick(view: View, item: Item2) {
            onClick?.invoke()
        }
    }
}
