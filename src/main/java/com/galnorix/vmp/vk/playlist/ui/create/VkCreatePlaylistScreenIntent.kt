/*
 * User actions: save with a title and nullable description, or tap the cover action.
 */
package com.galnorix.vmp.vk.playlist.ui.create

sealed interface VkCreatePlaylistScreenIntent {
    class OnSaveClick(val title: String, val description: String?) : VkCreatePlaylistScreenIntent
    data object OnCoverActionClick : VkCreatePlaylistScreenIntent
}
