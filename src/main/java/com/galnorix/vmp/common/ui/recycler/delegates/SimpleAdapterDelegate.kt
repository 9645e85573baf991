/*
 * Draws items of one given class with a fixed layout and no data binding. onCreateViewHolder
 * inflates the layout, and bind only stores the item in the holder. A click runs the optional
 * callback, which takes no arguments, so every item of that class triggers the same action.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import kotlin.reflect.KClass

/**
 * Простейший делегат
 */
open class SimpleAdapterDelegate (
    private val itemClass: KClass<*>,
    @LayoutRes private val layoutRes : Int,
    private val onClick: (() -> Unit)? = null,
) : BaseListItemDelegate<BaseListItem, SimpleAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        // isInstance also matches subclasses of itemClass, so the delegate claims those items too.
        return itemClass.isInstance(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        // The parent is passed so the layout's root params apply. attachToRoot is false because
        // RecyclerView adds the view itself.
        val v = LayoutInflater.from(viewGroup.context).inflate(layoutRes, viewGroup, false)
        return ViewHolder(v, onClick)
    }

    override fun bind(item: BaseListItem, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bindItem(item)
    }


    class ViewHolder(view: View, private val onClick: (() -> Unit)?) : ClickableViewHolder<BaseListItem>(view) {

        fun bindItem(item: BaseListItem){
            currentItem = item
        }

        override fun onItemClick(view: View, item: BaseListItem) {
            onClick?.invoke()
        }
    }
}
