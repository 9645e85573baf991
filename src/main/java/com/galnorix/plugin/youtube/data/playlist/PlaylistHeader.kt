/*
 * Plain data holder for a playlist header; year and description may be null, and trackList's
 * element type is unchecked.
 */
package com.galnorix.plugin.youtube.data.playlist

import com.galnorix.plugin.youtube.data.content.ContentOwner

class PlaylistHeader(
    val id: String,
    val title: String,
    val contentOwner: ContentOwner,
    val image: String,
    val isExplicit: Boolean,
    val isAlbum: Boolean,
    val year: Int?,
    val description: String?,
    val isLibraryAdded: Boolean,
    val trackList: List<*>
)
