package com.galnorix.vmp.vk.library.ui.screen.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * With spanCount 2, library blocks sit two to a row and every other item fills a whole row.
 */
internal class VkLibraryListSpanSizeLookup(

	private val spanCount: Int,
	private val itemTypeForPosition: (Int) -> Int,

) : GridLayoutManager.SpanSizeLookup() {

	override fun getSpanSize(
		position: Int
	): Int {
		// NO_POSITION has no item whose type could be looked up, so it gets no span.
		if (position == RecyclerView.NO_POSITION) return 0
		// view type 0 is the library block, which takes a single span
		return if (itemTypeForPosition(position) == 0) 1 else spanCount
	}
}
