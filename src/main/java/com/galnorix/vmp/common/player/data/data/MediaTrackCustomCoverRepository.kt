/*
 * Finds a substitute cover URL for a track by passing a song and artist name pair to
 * ItunesSearchRepository, and hands the result to callers as an RxJava Single.
 */
package com.galnorix.vmp.common.player.data.data

import com.galnorix.plugin.itunes.api.search.ItunesSearchRepository
import com.galnorix.plugin.itunes.model.CoverQuality
import com.galnorix.vmp.common.player.data.model.CommonMediaTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class MediaTrackCustomCoverRepository(
    private val itunesSearchRepository: ItunesSearchRepository
) {
    private suspend fun MediaTrack.searchCover(size: CoverQuality): String? {
        val (songName, artistName) = getSearchPair()
        return itunesSearchRepository.searchCover(songName, artistName, size)
    }

    private fun MediaTrack.getSearchPair(): Pair<String, String> {
        // For radio tracks, the now-playing trackInfo names are preferred; without trackInfo, the
        // track's own title and artistName are used.
        return when (this) {
            is CommonMediaTrack -> title to artistName
            is RadioMediaTrack -> trackInfo?.let { it.title to it.artistName } ?: (title to artistName)
        }
    }

    fun loadCustomCoverRx(mediaTrack: MediaTrack, coverQuality: CoverQuality):
            Single<String> {

        // A missing cover becomes an empty string, because a Single cannot carry null.
        return rxSingle { mediaTrack.searchCover(coverQuality) ?: "" }
    }

}
