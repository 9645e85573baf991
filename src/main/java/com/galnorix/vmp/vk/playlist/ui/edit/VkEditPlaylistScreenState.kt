/*
 * Screen state is either loading, or content holding the header and track rows for the list.
 */
package com.galnorix.vmp.vk.playlist.ui.edit

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

internal sealed interface VkEditPlaylistScreenState {

    data object Loading : VkEditPlaylistScreenState

    class Content(val items: List<BaseListItem>) : VkEditPlaylistScreenState
}
