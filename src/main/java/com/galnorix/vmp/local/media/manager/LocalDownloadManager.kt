/*
 * Defines the download contract for local media. The generic item methods accept a list of any
 * LocalMediaItem subtype together with the provider that supplies its content.
 */
package com.galnorix.vmp.local.media.manager

import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

/**
 * Every operation is suspending; each queues work for the download worker and returns.
 */
interface LocalDownloadManager {
    suspend fun <I : LocalMediaItem> downloadPlaylist(
        mediaItems: List<I>,
        playlistName: String,
        mediaContentProvider: MediaContentProvider<*>,
    )

    suspend fun <I : LocalMediaItem> downloadMedia(
        mediaItems: List<I>,
        mediaContentProvider: MediaContentProvider<*>
    )

    suspend fun <I : LocalMediaItem> updateMedia(
        mediaItems: List<I>,
        mediaContentProvider: MediaContentProvider<*>,
    )

    /**
     * Unlike the other item methods, this takes no content provider and no type parameter.
     */
    suspend fun downloadLocalMedia(media: List<LocalMediaItem>)

    suspend fun cancelAllDownloads()

}
