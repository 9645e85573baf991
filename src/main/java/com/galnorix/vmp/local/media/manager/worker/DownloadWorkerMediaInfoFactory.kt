/*
 * Formats a media item as "path - title", e.g. "/a.mp4 - A".
 */
package com.galnorix.vmp.local.media.manager.worker

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

class DownloadWorkerMediaInfoFactory {
    fun describe(mediaItem: LocalMediaItem): String {
        return "${mediaItem.path} - ${mediaItem.title}"
    }
}
