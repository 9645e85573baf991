/*
 * Derives type flags and one secondary display string from a playlist.
 */
package com.galnorix.vmp.vk.integration.model.playlist

fun VkPlaylistInfo.isGenerated(): Boolean {
    return type is VkPlaylistInfo.Type.Generated
}

fun VkPlaylistInfo.ownerNameOrSubtitle(): String? {
    return if (type is VkPlaylistInfo.Type.Generated) {
        // A generated list yields its subtitle even when it is null, with no owner fallback.
        type.subtitle
    } else if (type is VkPlaylistInfo.Type.Album) {
        // Artists are joined with ", ", e.g. A and B give "A, B". With no artists, the original
        // owner's name is used, which may be null.
        if (type.allArtists.isNotEmpty()) type.allArtists.joinToString { it.name } else originalOwner?.name
    } else {
        originalOwner?.name
    }
}

fun VkPlaylistInfo.isAlbum(): Boolean {
    return type is VkPlaylistInfo.Type.Album
}
