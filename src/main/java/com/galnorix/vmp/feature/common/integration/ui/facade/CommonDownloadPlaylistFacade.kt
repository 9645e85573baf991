/*
 * Defines the contract for starting a playlist download from a list of tracks of a given item
 * type.
 */
package com.galnorix.vmp.feature.common.integration.ui.facade

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

interface CommonDownloadPlaylistFacade <I : LocalMediaItem> {
    /**
     * The title becomes the subfolder shown to the user and the name of a new playlist. isAlbum is
     * passed to the location screen.
     */
    class PlaylistInfo(
        val title: String,
        val isAlbum: Boolean
    )

    /**
     * Скачивает плейлист
     */
    suspend operator fun invoke(playlistInfo: PlaylistInfo, trackList: List<I>)
}
