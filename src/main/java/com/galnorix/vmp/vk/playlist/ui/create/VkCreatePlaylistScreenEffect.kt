/*
 * Two effects the create-playlist screen can receive: Dismiss, or SetLoading.
 */
package com.galnorix.vmp.vk.playlist.ui.create

sealed interface VkCreatePlaylistScreenEffect {
    data object Dismiss : VkCreatePlaylistScreenEffect
    data object SetLoading : VkCreatePlaylistScreenEffect
}
