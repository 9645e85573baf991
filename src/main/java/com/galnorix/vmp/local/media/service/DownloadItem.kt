package com.galnorix.vmp.local.media.service

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

/**
 * Sealed interface representing an item intended for download.
 *
 * This can either be a single media item or a playlist containing multiple items.
 *
 * Usage:
 * ```
 * val item = DownloadItem.SingleItem(mediaItem)
 * val playlist = DownloadItem.Playlist("Favorites", listOf(mediaItem1, mediaItem2))
 * ```
 *
 * @param T The type of [LocalMediaItem] for items in the download.
 */
sealed interface DownloadItem<T : LocalMediaItem> {

    /**
     * Represents a playlist containing multiple media items to be downloaded.
     *
     * @property title The title of the playlist.
     * @property items The list of [LocalMediaItem]s in the playlist.
     */
    data class Playlist<T : LocalMediaItem>(
        val title: String,
        val items: List<T>
    ) : DownloadItem<T>

    /**
     * Represents a single media item to be downloaded.
     *
     * @property item The [LocalMediaItem] to download.
     */
    data class SingleItem<T : LocalMediaItem>(
        val item: LocalMediaItem
    ) : DownloadItem<T>
}
