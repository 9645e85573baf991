/*
 * Holds one wall post ready for display, with the owner's name and image copied in and counters
 * already defaulted. Attachments are limited to an image, an audio track or a playlist.
 */
package com.galnorix.vmp.plugin.vk.data.api.wall.model

import com.galnorix.vmp.plugin.vk.data.api.playlist.model.PlaylistInfo
import com.galnorix.vmp.plugin.vk.data.model.content.Track

class WallPost(
    val id: String, val ownerId: String,
    val ownerImage: String, val ownerName: String,
    val isPinned: Boolean,
    val date: Long, val text: String,
    val likesCount: Int, val viewsCount: Int,
    val isLiked: Boolean,
    val attachments: List<Attachment>
) {

    /**
     * Being sealed, a when over Attachment that covers these three classes needs no else branch.
     */
    sealed interface Attachment {
        class Image(
            val image: String,
            val width: Int, val height: Int
        ) : Attachment

        class Audio(val track: Track) : Attachment

        class Playlist(val playlist: PlaylistInfo) : Attachment
    }
}
