/*
 * Delegation adapter whose diffing runs through AsyncListDiffer. Each delegate gets its list
 * position as view type, and that position can later be looked up by the delegate's class.
 */
package com.galnorix.vmp.common.ui.recycler.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import kotlin.reflect.KClass

/**
 * Адаптер на AsyncListDiffer; делегаты регистрируются под своим индексом в списке.
 */
class CommonAsyncDelegateAdapter(
    delegates: List<AdapterDelegate<List<BaseListItem>>>,
    diffCallback: DiffUtil.ItemCallback<BaseListItem> = DefaultListItemDiffCallback,
) : AsyncListDifferDelegationAdapter<BaseListItem>(diffCallback) {

    /**
     * Keyed by the delegate's runtime class; if two delegates share one class, the later index
     * wins.
     */
    private val indexByDelegateClass = mutableMapOf<KClass<*>, Int>()

    init {
        delegates.forEachIndexed { index, delegate ->
            indexByDelegateClass[delegate::class] = index
            delegatesManager.addDelegate(index, delegate)
        }
    }

    /**
     * Gives -1 for a class that was never passed in.
     */
    fun indexOfDelegate(delegate: KClass<*>): Int {
        return indexByDelegateClass[delegate] ?: -1
    }

}
