package com.galnorix.vmp.plugin.vk.data.api.lyrics

import com.galnorix.vmp.plugin.vk.data.api.lyrics.model.Lyrics

/**
 * Source of lyrics for a single track, addressed by owner and audio id.
 */
interface LyricsRepository {

    /**
     * Loads lyrics for the track with the specified [audioId] and [ownerId]
     *
     * @return [Lyrics] if lyrics were found, null if the response could not be mapped to lyrics
     */
    suspend fun loadLyrics(
        audioId: String,
        ownerId: String
    ): Lyrics?
}
