/*
 * Actions the edit-playlist screen reports: title or description text typed, the add button tapped
 * on a track row, cover and save taps, and a row dragged from one position to another.
 */
package com.galnorix.vmp.vk.playlist.ui.edit

import com.galnorix.vmp.vk.playlist.ui.edit.adapter.model.VkEditPlaylistTrackItemUi

internal sealed interface VkEditPlaylistScreenIntent {

    sealed interface OnInputChanged : VkEditPlaylistScreenIntent {

        /**
         * Title and Description keep the text exactly as given, so an empty or blank input arrives
         * unchanged.
         */
        class Title(text: String) : VkEditPlaylistScreenIntent.OnInputChanged {
            val title: String = text
        }

        class Description(text: String) : VkEditPlaylistScreenIntent.OnInputChanged {
            val description: String = text
        }
    }

    class OnAddButtonClick(val item: VkEditPlaylistTrackItemUi) : VkEditPlaylistScreenIntent

    data object OnCoverClick : VkEditPlaylistScreenIntent

    data object OnSaveButtonClick : VkEditPlaylistScreenIntent

    class OnItemMoved(val oldPosition: Int, val newPosition: Int) : VkEditPlaylistScreenIntent
}
