/*
 * Renders ItemProxyUi list entries: it claims only items of that type, inflates one binding per
 * view holder, fills the name and state text on bind, and passes clicks to the callback given at
 * construction.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PlaylistItemAdapter(private val onItemClick: (proxy: ItemProxyUi) -> Unit) :
	BaseListItemDelegate<ItemProxyUi, PlaylistItemAdapter.ViewHolder>() {

	override fun isForItem(item: ListItem): Boolean = item is ItemProxyUi

	/**
	 * Payloads are ignored, so every bind, partial or not, rewrites both text views.
	 */
	override fun onBindViewHolder(
		item: ItemProxyUi,
		viewHolder: ViewHolder,
		payload: List<Any?>
	) = viewHolder.bindItem(item)

	override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
		return ViewHolder(
			ItemProxyBinding.inflate(
				LayoutInflater.from(viewGroup.context),
				viewGroup,
				false
			),
			onItemClick
		)
	}

	class ViewHolder(
		private val binding: ItemProxyBinding,
		private val onItemClick: (ItemProxyUi) -> Unit
	) : ItemViewHolder<ItemProxyUi>(binding.root) {

		fun bindItem(item: ItemProxyUi) {
			super.bind(item)

			binding.textProxyName.bindText(item.name)
			binding.textProxyState.bindState(item.state)
		}

		override fun onClick(view: View, item: ItemProxyUi) {
			onItemClick.invoke(item)
		}

	}

}
