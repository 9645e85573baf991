/*
 * Adapter delegate that claims ItemCommonContentListCardUi items and builds their card view
 * holders. It inflates the card layout detached from the parent and hands the binding to the
 * injected factory. The factory lets callers build a holder with their own inner delegates and
 * diff callback.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galnorix.vmp.common.ui.components.databinding.CommonContentListCardBinding
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemContentListCardAdapterDelegate(
	private val cardViewHolderCreator: (CommonContentListCardBinding) -> ItemContentListCardViewHolder,
) : BaseListItemDelegate<
	ItemCommonContentListCardUi,
	ItemContentListCardViewHolder,
>() {

	override fun onCreateViewHolder(viewGroup: ViewGroup): ItemContentListCardViewHolder {
		val binding = CommonContentListCardBinding.inflate(
			LayoutInflater.from(viewGroup.context),
			viewGroup,
			false,
		)

		return cardViewHolderCreator(binding)
	}

	override fun bind(
		item: ItemCommonContentListCardUi,
		viewHolder: ItemContentListCardViewHolder,
		payload: List<Any>,
	) {
		// Payloads are not looked at, so every bind, partial or full, rebinds the whole card
		// including its inner list.
		viewHolder.bind(item)
	}

	override fun isForItem(item: BaseListItem): Boolean {
		return item is ItemCommonContentListCardUi
	}
}
