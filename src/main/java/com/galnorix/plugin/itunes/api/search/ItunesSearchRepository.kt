/*
 * Looks up a cover-art URL for a track and artist; null means no match.
 */
package com.galnorix.plugin.itunes.api.search

import com.galnorix.plugin.itunes.model.CoverQuality

interface ItunesSearchRepository {

    suspend fun searchCover(
        track: String,
        artistName: String,
        coverQuality: CoverQuality,
    ): String?
}
