/*
 * Builds a file name from a media item's truncated path, title and uri, then sanitizes it.
 */
package com.galnorix.vmp.local.media.saver.external.mapper

import com.galnorix.core.utils.file.FileUtils
import com.galnorix.core.utils.text.emptyToNull
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

class LocalMediaItemToFileNameMapper {
    fun mapToFileName(mediaItem: LocalMediaItem): String {
        val trackName = mediaItem.title.take(30)
        val trackPath = mediaItem.path.take(45)
        val trackUri = mediaItem.uri?.take(20)?.emptyToNull()
        // Example: path "Music", title "Song", uri "abc" gives "Music - Song (abc)" before
        // sanitizing. Without a trackUri the result is "Music - Song".
        val fileName = if (trackUri != null) {
            String.format("%s (%s)", trackName, trackUri)
        } else {
            trackName
        }
        val path = String.format("%s - %s", trackPath, fileName)
        return FileUtils.sanitizeFileName(path)
    }
    
    companion object
}
