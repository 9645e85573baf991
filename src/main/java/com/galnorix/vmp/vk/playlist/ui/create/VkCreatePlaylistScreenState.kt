/*
 * Screen state holding only the header cover state, which defaults to an Image built with null.
 */
package com.galnorix.vmp.vk.playlist.ui.create

import com.galnorix.vmp.vk.playlist.ui.binder.VkEditPlaylistHeaderBinder

internal data class VkCreatePlaylistScreenState(
    val coverState: VkEditPlaylistHeaderBinder.CoverState = VkEditPlaylistHeaderBinder.CoverState.Image(null),
)
