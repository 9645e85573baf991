/*
 * Delegate for Switch general elements. The holder binds the shared general part, then sets the
 * switch from the element's isChecked. A change can come from two paths: a tap on the switch
 * itself, handled in init, or a tap on the row, handled in onItemClick. Both paths call the
 * optional listener with the current element and the switch state at that moment.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnorix.vmp.common.ui.components.databinding.CommonContentListCardItemSwitchBinding
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.binder.ContentListCardGeneralElementBinder
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.setCheckedImmediately
import com.galnorix.vmp.common.ui.utils.setOnClickAction

class ItemContentListSwitchAdapterDelegate(
	private val switchChangeListener: ItemContentListSwitchValueChangeListener?,
) : BaseListItemDelegate<
	ItemCommonContentListCardElementUi.General.Switch,
	ItemContentListSwitchAdapterDelegate.ViewHolder>(),
	ItemContentListGeneralAdapterDelegate {

	override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
		val binding = CommonContentListCardItemSwitchBinding.inflate(
			LayoutInflater.from(viewGroup.context),
			viewGroup,
			false,
		)

		return ViewHolder(binding, switchChangeListener)
	}

	override fun bind(
		item: ItemCommonContentListCardElementUi.General.Switch,
		viewHolder: ViewHolder,
		payload: List<Any>,
	) {
		viewHolder.bind(item)
	}

	override fun isForItem(item: BaseListItem): Boolean {
		return item is ItemCommonContentListCardElementUi.General.Switch
	}

	class ViewHolder(
		private val binding: CommonContentListCardItemSwitchBinding,
		private val switchChangeListener: ItemContentListSwitchValueChangeListener?,
	) : ClickableViewHolder<ItemCommonContentListCardElementUi.General.Switch>(binding.root) {

		init {
			with(binding.switchView) {
				// The lambda reads currentItem when the tap happens, not when the holder is
				// created, so it always reports the element bound most recently.
				setOnClickAction {
					switchChangeListener?.onValueChanged(currentItem, isChecked)
				}
			}
		}

		override fun bind(item: ItemCommonContentListCardElementUi.General.Switch) {
			currentItem = item
			ContentListCardGeneralElementBinder.bind(binding.generalItem, item)
			with(binding.switchView) {
				setCheckedImmediately(item.isChecked)
			}
		}

		override fun onItemClick(
			view: View,
			item: ItemCommonContentListCardElementUi.General.Switch,
		) {
			// The base handling runs before the switch is flipped.
			super.onItemClick(view, item)

			with(binding.switchView) {
				// The row tap flips the switch in code and then reports the new state. For
				// example, an element with isChecked false is reported as (item, true). The
				// element itself is not changed here.
				isChecked = !isChecked
				switchChangeListener?.onValueChanged(currentItem, isChecked)
			}
		}
	}
}
