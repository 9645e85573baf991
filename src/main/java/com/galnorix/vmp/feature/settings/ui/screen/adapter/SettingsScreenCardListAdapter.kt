/*
 * Adapter for the settings screen's list of cards, built on the shared content list card adapter.
 * It passes the simple-value click listener through and adds one custom delegate for account
 * profile rows, wired to its own listener. It also supplies a creator so each card gets a
 * SettingsContentListCardViewHolder, which adds the profile-row spacing.
 */
package com.galnorix.vmp.feature.settings.ui.screen.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.components.databinding.CommonContentListCardBinding
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.ItemContentListCardListAdapter
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListCardViewHolder
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSimpleValueClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.feature.settings.ui.screen.adapter.delegate.ItemAccountProfileAdapterDelegate

internal class SettingsScreenCardListAdapter(
    accountProfileItemClickListener: ItemAccountProfileAdapterDelegate.ClickListener,
    simpleValueItemClickListener: ItemContentListSimpleValueClickListener,
) : ItemContentListCardListAdapter(
    simpleValueItemClickListener = simpleValueItemClickListener,
    customElementsAdapterDelegates = listOf(ItemAccountProfileAdapterDelegate(accountProfileItemClickListener)),
    cardViewHolderCreator = ::createViewHolder
) {

    companion object {
        /**
         * Kept in the companion so it can be passed as ::createViewHolder inside the superclass
         * constructor call, where instance members cannot be referenced yet. It only forwards its
         * three arguments.
         */
        private fun createViewHolder(
            binding: CommonContentListCardBinding,
            delegates: List<AdapterDelegate<List<BaseListItem>>>,
            diffCallback: DiffUtil.ItemCallback<BaseListItem>
        ): ItemContentListCardViewHolder = SettingsContentListCardViewHolder(
            binding, delegates, diffCallback
        )
    }
}
