/*
 * Shows ItemLibraryBlockUi entries as content cards in the library list and reports taps on them.
 * The delegate accepts only block items and inflates a card binding for each new holder. On every
 * bind the holder fills in the title, optional subtitle, icon and background, then sends clicks to
 * the onClick callback given to the delegate.
 */
package com.galnorix.vmp.vk.library.ui.screen.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.components.databinding.CommonContentCardBinding
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide
import com.galnorix.vmp.vk.library.ui.screen.model.ItemLibraryBlockUi

internal class LibraryBlockAdapterDelegate(

	private val onClick: (ItemLibraryBlockUi) -> Unit,

) : BaseListItemDelegate<ItemLibraryBlockUi, LibraryBlockAdapterDelegate.ViewHolder>() {

	override fun isForItem(
		item: BaseListItem
	): Boolean = item is ItemLibraryBlockUi

	override fun onCreateViewHolder(
		viewGroup: ViewGroup
	): ViewHolder = ViewHolder(
		CommonContentCardBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
		onClick
	)

	/**
	 * Payloads are ignored, so a partial update rebinds the whole card.
	 */
	override fun bind(
		item: ItemLibraryBlockUi,
		viewHolder: ViewHolder,
		payload: List<Any>
	) { viewHolder.bindItem(item) }

	internal class ViewHolder(

		private val binding: CommonContentCardBinding,
		private val onClick: (ItemLibraryBlockUi) -> Unit,

	) : ClickableViewHolder<ItemLibraryBlockUi>(binding.root) {

		private val context: Context = binding.root.context

		fun bindItem(
			item: ItemLibraryBlockUi
		) {
			// Set in the base holder before the views, so a recycled holder that is bound again
			// points at its new item.
			currentItem = item
			binding.run {
				titleText.setTextResource(item.title)
				subtitleText.setTextResourceOrHide(item.subTitle)
				icon.setImageDrawable(item.icon.resolve(context))
				contentContainer.setBackgroundColor(item.backgroundColor.resolve(context))
			}
		}

		override fun onItemClick(
			view: View,
			item: ItemLibraryBlockUi
		) {
			onClick.invoke(item)
		}
	}
}
