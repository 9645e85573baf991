/*
 * Defines the four kinds of item a ContentBlock can hold; each has an id, a name or title, and an
 * image or cover.
 */
package com.galnorix.plugin.youtube.data.content.item

import com.galnorix.plugin.youtube.data.content.ContentOwner

sealed class ContentItem {

    class Artist(
        val id: String,
        val name: String,
        val subtitle: String?,
        val image: String,
    ) : ContentItem()

    /**
     * Albums and playlists share this type and are told apart by isAlbum; the owner may be a user
     * or an artist.
     */
    class Playlist(
        val id: String,
        val title: String,
        val owner: ContentOwner,
        val cover: String,
        val year: Int?,
        val isAlbum: Boolean,
        val isExplicit: Boolean,
    ) : ContentItem()

    /**
     * Only tracks compare by value, and a track's owner must be an artist.
     */
    data class Track(
        val id: String,
        val title: String,
        val owner: ContentOwner.Artist,
        val cover: String,
        val duration: Int,
        val isExplicit: Boolean,
        val isLocked: Boolean,
    ) : ContentItem()

    class UserProfile(
        val id: String,
        val name: String,
        val nickName: String,
        val image: String,
    ) : ContentItem()
}
