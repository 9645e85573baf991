package com.galnorix.vmp.local.media.manager

import com.galnorix.vmp.local.media.data.content.MediaContentProvider

/**
 * Every operation is suspending and reports its outcome through Result<Unit>, including failure.
 */
interface LocalDownloadManager {
    suspend fun downloadPlaylist(
        media: List<String>,
        playlistTitle: String,
        contentProvider: MediaContentProvider,
    ): Result<Unit>

    suspend fun downloadMedia(
        media: List<String>,
        contentProvider: MediaContentProvider
    ): Result<Unit>

    suspend fun updateMedia(
        media: List<String>,
        contentProvider: MediaContentProvider,
    ): Result<Unit>

    suspend fun removeMedia(media: List<String>): Result<Unit>

    suspend fun cancelAllDownloads(): Result<Unit>

}
