/*
 * Lets one adapter diff a list of mixed item kinds by handing each comparison to the registered
 * per-type callback that matches both items. Each call to areItemsTheSame, areContentsTheSame and
 * getChangePayload repeats the lookup in findCallback. When nothing matches, the lookup falls back
 * to DefaultListItemDiffCallback.
 */
package com.galnorix.vmp.common.ui.recycler.diffcallback

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

/**
 * Обобщенный коллбек для сравнения объектов.
 * Предназначен для списков с разными типами элементов.
 *
 * [callbacks] - коллбеки для сравнения типов элементов.
 */
class GenericItemDiffCallback(private val callbacks: Set<*>) : DiffUtil.ItemCallback<BaseListItem>() {

    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        val callback = findCallback(oldItem, newItem)
        return callback.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        val callback = findCallback(oldItem, newItem)
        return callback.areContentsTheSame(oldItem, newItem)
    }

    override fun getChangePayload(oldItem: BaseListItem, newItem: BaseListItem): Any? {
        val callback = findCallback(oldItem, newItem)
        return callback.getChangePayload(oldItem, newItem)
    }

    fun findCallback(oldItem: BaseListItem, newItem: BaseListItem): DiffUtil.ItemCallback<BaseListItem> {
        val needClass: Class<*>? = oldItem::class.java
        val callback = callbacks.firstOrNull {
            // Every element of callbacks must be a GenericItemCallbackEntity, because any other
            // element makes this cast throw.
            val callbackClass = (it as GenericItemCallbackEntity<*>).itemClass
            // The match is on exact runtime class, so a subclass item never uses its parent's
            // callback, and an old and new item of different classes get the default.
            callbackClass == needClass && callbackClass == newItem::class.java
        } as? GenericItemCallbackEntity<BaseListItem>
        return callback ?: DefaultListItemDiffCallback
    }
}
