/*
 * Delegate for Simple general elements in a content list card. It inflates the row and passes the
 * optional click listener into the holder. On bind, the holder stores the element, lets
 * ContentListCardGeneralElementBinder fill the shared general part, and then sets the value text
 * and the action icon. Taps reach onItemClick, which forwards the element to the listener.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnorix.vmp.common.ui.components.databinding.CommonContentListCardItemSimpleBinding
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.binder.ContentListCardGeneralElementBinder
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.setDrawableResource
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide

class ItemContentListSimpleValueAdapterDelegate(
	private val clickListener: ItemContentListSimpleValueClickListener?,
) : BaseListItemDelegate<
	ItemCommonContentListCardElementUi.General.Simple,
	ItemContentListSimpleValueAdapterDelegate.ViewHolder>(),
	ItemContentListGeneralAdapterDelegate {

	override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
		val binding = CommonContentListCardItemSimpleBinding.inflate(
			LayoutInflater.from(viewGroup.context),
			viewGroup,
			false,
		)

		// The same listener instance, possibly null, is shared by every holder this delegate
		// creates.
		return ViewHolder(binding, clickListener)
	}

	override fun bind(
		item: ItemCommonContentListCardElementUi.General.Simple,
		viewHolder: ViewHolder,
		payload: List<Any>,
	) {
		viewHolder.bind(item)
	}

	override fun isForItem(item: BaseListItem): Boolean {
		return item is ItemCommonContentListCardElementUi.General.Simple
	}

	class ViewHolder(
		private val binding: CommonContentListCardItemSimpleBinding,
		private val clickListener: ItemContentListSimpleValueClickListener?,
	) : ClickableViewHolder<ItemCommonContentListCardElementUi.General.Simple>(binding.root) {

		override fun onItemClick(
			view: View,
			item: ItemCommonContentListCardElementUi.General.Simple,
		) {
			// With no listener the tap does nothing.
			clickListener?.onValueClick(item)
		}

		override fun bind(item: ItemCommonContentListCardElementUi.General.Simple) {
			// Updated on every bind, so a recycled holder refers to the element now shown and not
			// the one it showed before.
			currentItem = item
			// The shared general part is bound first; the value text and icon specific to this row
			// are set after it.
			ContentListCardGeneralElementBinder.bind(binding.generalItem, item)
			with(binding) {
				titleText.setTextResourceOrHide(item.valueText)
				icon.setDrawableResource(item.actionIcon)
			}
		}
	}
}
