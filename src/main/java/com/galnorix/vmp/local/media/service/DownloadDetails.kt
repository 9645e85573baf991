package com.galnorix.vmp.local.media.service

import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.saver.LocalMediaSaver

/**
 * Represents the details of a current download operation.
 *
 * This class holds all relevant information about a single download task,
 * including the item being downloaded, its content provider, the saver responsible
 * for writing it, and its current status.
 *
 * @param I The type of [LocalMediaItem] associated with the download.
 * @property downloadItem The [DownloadItem] being downloaded (can be single or playlist).
 * @property contentProvider The source of the media content.
 * @property mediaSaver The object used to write the downloaded content to the local storage.
 * @property status The current [Status] of the download operation.
 */
data class DownloadDetails<I : LocalMediaItem>(
    val downloadItem: DownloadItem<*>,
    val contentProvider: MediaContentProvider<*>,
    val mediaSaver: LocalMediaSaver,
    val status: Status
) {

    // Two details are equal when they refer to the same download item, regardless of state.
    override fun equals(other: Any?): Boolean {
        // The star projection ignores I, so details with different type arguments can still be
        // equal.
        if (other !is DownloadDetails<*>) return false
        // Data-class equality of the item applies: a Playlist matches on title and items, a
        // SingleItem on its item.
        return other.downloadItem == downloadItem
    }

    /**
     * Hashing only downloadItem keeps this consistent with equals; including status would split
     * equal details across hash buckets.
     */
    override fun hashCode(): Int = downloadItem.hashCode()

    /**
     * Enum class representing the possible states of a download operation.
     */
    enum class Status {
        /** Operation is queued (downloading enqueued). */
        Enqueued,

        /** Operation is in progress. */
        Progress,

        /** Operation has completed successfully. */
        Completed,

        /** Operation failed due to an error. */
        ERROR
    }
}
