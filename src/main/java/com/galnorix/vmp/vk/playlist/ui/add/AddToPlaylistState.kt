/*
 * Models the add-to-playlist screen as one of four states: a failure, initial loading, saving, or
 * the rendered list items.
 */
package com.galnorix.vmp.vk.playlist.ui.add

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

sealed interface AddToPlaylistState {

    class Error(
        val error: Throwable
    ) : AddToPlaylistState

    data object ContentLoading : AddToPlaylistState

    data object SaveLoading : AddToPlaylistState

    class Content(
        val playlistList: List<BaseListItem>
    ) : AddToPlaylistState
}
