package com.galnorix.vmp.vk.playlist.list.ui.screen

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

/**
 * A sealed interface representing the different states of the VkPlaylistListScreen.
 */
internal sealed interface State {

    /**
     * Represents the loading state of the screen.
     */
    data object Loading : State

    /**
     * Represents an error state of the screen.
     *
     * @property error The throwable that caused the error.
     */
    class Error(val error: Throwable) : State

    /**
     * Represents the content state of the screen.
     *
     * @property items The list of VkPlaylistItems to display
     */
    class Content(val items: List<BaseListItem>, val isUserPlaylists: Boolean) : State
}
