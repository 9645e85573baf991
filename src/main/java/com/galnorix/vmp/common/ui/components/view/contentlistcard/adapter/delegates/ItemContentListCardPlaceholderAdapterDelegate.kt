/*
 * Shows loading placeholder cards for ItemCommonContentListCardPlaceholder items. The delegate
 * inflates the card, and the holder's bind runs three steps in order: it sets up the title area,
 * rebuilds one placeholder row per requested item, then starts the placeholder animation on the
 * row container.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.galnorix.vmp.common.ui.components.databinding.CommonContentListCardItemPlaceholderBinding
import com.galnorix.vmp.common.ui.components.databinding.CommonContentListCardPlaceholderBinding
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardPlaceholder
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.PlaceholderAnimationHelper
import com.galnorix.vmp.common.ui.utils.setTextResource

class ItemContentListCardPlaceholderAdapterDelegate :
	BaseListItemDelegate<ItemCommonContentListCardPlaceholder, ItemContentListCardPlaceholderAdapterDelegate.ViewHolder>() {

	override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
		val binding = CommonContentListCardPlaceholderBinding.inflate(
			LayoutInflater.from(viewGroup.context),
			viewGroup,
			false,
		)

		return ViewHolder(binding)
	}

	override fun bind(
		item: ItemCommonContentListCardPlaceholder,
		viewHolder: ViewHolder,
		payload: List<Any>,
	) {
		viewHolder.bind(item)
	}

	override fun isForItem(item: BaseListItem): Boolean {
		return item is ItemCommonContentListCardPlaceholder
	}

	class ViewHolder(
		private val binding: CommonContentListCardPlaceholderBinding,
	) : RecyclerView.ViewHolder(binding.root) {

		/**
		 * One helper per holder, reused across every bind of that holder.
		 */
		private val animationHelper = PlaceholderAnimationHelper()

		fun bind(item: ItemCommonContentListCardPlaceholder) {
			bindTitle(item.title)
			setItemCount(item.itemCount)
			// Runs after setItemCount, so the rows just inflated are already children of
			// contentLayout when it is handed over.
			animationHelper.animateViewOrChildren(binding.contentLayout)
		}

		private fun bindTitle(title: ItemCommonContentListCardPlaceholder.Title?) {
			with(binding.titleText) {
				// Both views are hidden first, so a recycled holder never keeps the previous
				// item's state. Only one of them is then shown: Placeholder shows the divider
				// alone, Text shows the title alone, and null shows neither.
				isGone = true
				binding.divider.isGone = true
				when (title) {
					is ItemCommonContentListCardPlaceholder.Title.Placeholder -> {
						binding.divider.isVisible = true
					}

					is ItemCommonContentListCardPlaceholder.Title.Text -> {
						isVisible = true
						setTextResource(title.value)
					}

					else -> {

					}
				}
			}
		}

		private fun setItemCount(itemCount: Int) {
			with(binding.contentLayout) {
				// Clearing first keeps the row count exact: rebinding with 3 after 5 leaves 3
				// rows, not 8. An itemCount of zero or less makes repeat do nothing, so the
				// container stays empty.
				removeAllViews()
				val inflater = LayoutInflater.from(context)
				repeat(itemCount) {
					addView(createItemView(inflater, this))
				}
			}
		}

		private fun createItemView(
			inflater: LayoutInflater,
			parent: ViewGroup,
		): View {
			// Inflated with attachToRoot false and added by the caller, so the parent's layout
			// params apply without attaching the row twice.
			val binding = CommonContentListCardItemPlaceholderBinding.inflate(
				inflater,
				parent,
				false,
			)

			return binding.root
		}
	}
}
