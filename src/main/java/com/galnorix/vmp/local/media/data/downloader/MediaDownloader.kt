/*
 * Defines how media gets downloaded: content comes from a content provider, is passed to a saver,
 * and progress is reported as a flow of saving states. One method handles a single item and the
 * other a whole playlist.
 */
package com.galnorix.vmp.local.media.data.downloader

import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaPlaylistItem
import com.galnorix.vmp.local.media.data.saver.LocalMediaSaver
import com.galnorix.vmp.local.media.data.saver.LocalSavingState
import kotlinx.coroutines.flow.Flow

interface MediaDownloader {

    /**
     * Reports its progress as Single saving states.
     */
    suspend fun downloadMedia(
        media: LocalMediaItem,
        contentProvider: MediaContentProvider<*>,
        mediaSaver: LocalMediaSaver
    ): Flow<LocalSavingState.Single>

    /**
     * The playlist variant reports Multiple saving states instead of Single ones.
     */
    suspend fun downloadPlaylist(
        playlistItem: LocalMediaPlaylistItem<*>,
        contentProvider: MediaContentProvider<*>,
        mediaSaver: LocalMediaSaver,
    ): Flow<LocalSavingState.Multiple>
}
