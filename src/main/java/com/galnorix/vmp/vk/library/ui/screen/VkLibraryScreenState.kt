/*
 * Library screen states: loading, list content with its items, or an error with its cause.
 */
package com.galnorix.vmp.vk.library.ui.screen

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

internal sealed interface VkLibraryScreenState {

	data object Loading: VkLibraryScreenState

	class Content(val items: List<BaseListItem>): VkLibraryScreenState

	class Error(val error: Throwable): VkLibraryScreenState

}
