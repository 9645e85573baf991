/*
 * View holder for a content list card. It owns a nested CommonAsyncDelegateAdapter built from the
 * delegates and diff callback passed in, and it configures the card's inner RecyclerView when it
 * is constructed. bind sets the card background from the item's placing, sets the title, and hands
 * the element list to the inner adapter.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.databinding.CommonContentListCardBinding
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide

open class ItemContentListCardViewHolder(
	protected val binding: CommonContentListCardBinding,
	delegates: List<AdapterDelegate<List<BaseListItem>>>,
	diffCallback: DiffUtil.ItemCallback<BaseListItem>,
) : RecyclerView.ViewHolder(binding.root) {

	/**
	 * Declared above the init block, so it already exists when setupRecyclerView assigns it.
	 */
	protected val adapter = CommonAsyncDelegateAdapter(
		delegates = delegates,
		diffCallback = diffCallback,
	)

	init {
		// Called from the constructor, so an override runs before any property initializer of a
		// subclass has run.
		setupRecyclerView(binding.recyclerView)
	}

	// Always configures the card's own list from the binding
	open fun setupRecyclerView(recyclerView: RecyclerView) {
		binding.recyclerView.apply {
			adapter = this@ItemContentListCardViewHolder.adapter
			layoutManager = LinearLayoutManager(itemView.context)
			overScrollMode = View.OVER_SCROLL_NEVER
			// Nested scrolling is disabled and change animations are turned off, so the inner list
			// sizes inside the outer list and updated rows are redrawn without a cross-fade.
			isNestedScrollingEnabled = false
			(itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
		}
	}

	/**
	 * Maps each placing to a theme attribute; the colour is resolved later against a context.
	 */
	fun placingColor(placing: ItemCommonContentListCardUi.Placing): ColorResource {
		return when (placing) {
			is ItemCommonContentListCardUi.Placing.OnSurface -> ColorResource.fromAttr(R.attr.colorCardOnSurface)
			is ItemCommonContentListCardUi.Placing.OnSurfaceContainer -> ColorResource.fromAttr(R.attr.colorCardOnSurfaceContainer)
		}
	}

	fun bind(cardItem: ItemCommonContentListCardUi) {
		with(binding.root) {
			// Resolved against the card's own context, so the attribute takes its value from the
			// theme in effect there.
			setCardBackgroundColor(placingColor(cardItem.placing).resolve(binding.root.context))
		}

		with(binding.titleText) {
			setTextResourceOrHide(cardItem.title)
		}

		// The new list goes to the async diff adapter, which works out changes against the
		// previous card's elements.
		adapter.setItems(cardItem.items)
	}
}
