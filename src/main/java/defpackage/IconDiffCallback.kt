/*
 * Lets DiffUtil compare Item2 entries by passing identity and content checks to the shared
 * ItemDiffHelper instance.
 */
package defpackage

import androidx.recyclerview.widget.DiffUtil

internal object IconDiffCallback : DiffUtil.ItemCallback<Item2>() {
	override fun areContentsTheSame(oldItem: Item2, newItem: Item2): Boolean {
		return ItemDiffHelper.instance.areContentsTheSame(oldItem, newItem)
	}

	override fun areItemsTheSame(oldItem: Item2, newItem: Item2): Boolean {
		return ItemDiffHelper.instance.areItemsTheSame(oldItem, newItem)
	}

	/**
	 * A non-null payload for every change allows partial rebinds instead of full ones.
	 */
	override fun getChangePayload(oldItem: Item2, newItem: Item2): Any? {
		return true
	}

}
