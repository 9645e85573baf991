/*
 * Builds the RecyclerView adapter for content-list cards, with diffing run off the main thread.
 * Two delegates are registered: one for card items and one for placeholders. Each card view holder
 * gets the same combined list of inner delegates and a single shared GenericItemDiffCallback. That
 * list holds the built-in simple-value and switch delegates plus any custom ones. A
 * caller-supplied CardViewHolderCreator replaces the default holder construction but still
 * receives those shared objects.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter

import com.galnorix.vmp.common.ui.components.databinding.CommonContentListCardBinding
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListCardAdapterDelegate
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListCardPlaceholderAdapterDelegate
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListCardViewHolder
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSimpleValueAdapterDelegate
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSimpleValueClickListener
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSwitchAdapterDelegate
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSwitchValueChangeListener
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Lets callers build their own card view holder from the card binding, the inner delegates and the
 * diff callback the adapter passes in.
 */
typealias CardViewHolderCreator = (
    commonBinding: CommonContentListCardBinding,
    delegates: List<AdapterDelegate<List<BaseListItem>>>,
    diffCallback: GenericItemDiffCallback,
) -> ItemContentListCardViewHolder

open class ItemContentListCardListAdapter(
    simpleValueItemClickListener: ItemContentListSimpleValueClickListener? = null,
    switchChangeListener: ItemContentListSwitchValueChangeListener? = null,
    customElementsAdapterDelegates: List<AdapterDelegate<List<BaseListItem>>> = emptyList(),
    cardViewHolderCreator: CardViewHolderCreator? = null,
) : AsyncListDifferDelegationAdapter<BaseListItem>(ItemContentListCardDiffCallback) {

    /**
     * The click and switch listeners are optional; null values are handed to the built-in
     * delegates as they are.
     */
    private val builtInDelegates: List<AdapterDelegate<List<BaseListItem>>> = listOf(
        ItemContentListSimpleValueAdapterDelegate(simpleValueItemClickListener),
        ItemContentListSwitchAdapterDelegate(switchChangeListener),
    )

    /**
     * Built-in delegates come first in the combined list, followed by custom ones in the order
     * given.
     */
    private val allDelegates = builtInDelegates + customElementsAdapterDelegates

    /**
     * One instance is created per adapter and is handed to every card view holder it builds.
     */
    private val genericDiffCallback = GenericItemDiffCallback(emptySet<Any>())

    private val viewHolderFactory: (CommonContentListCardBinding) -> ItemContentListCardViewHolder =
        { binding -> ItemContentListCardViewHolder(binding, allDelegates, genericDiffCallback) }

    init {
        // The card delegate is registered before the placeholder, and AdapterDelegatesManager
        // assigns view types in registration order, so the card type is 0 and the placeholder type
        // is 1.
        delegatesManager.addDelegate(
            ItemContentListCardAdapterDelegate(
                cardViewHolderCreator
                    ?.let { creator ->
                        { binding: CommonContentListCardBinding ->
                            creator(binding, allDelegates, genericDiffCallback)
                        }
                    }
                    ?: viewHolderFactory,
            )
        )
        delegatesManager.addDelegate(ItemContentListCardPlaceholderAdapterDelegate())
    }
}
