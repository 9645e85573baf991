/*
 * Finds a cover URL for a media track through an iTunes search. It picks artist and title search
 * terms from the track and exposes the suspending lookup as a Single.
 */
package defpackage

import defpackage.Single
import kotlinx.coroutines.rx3.rxSingle

class MediaTrackCustomCoverRepository(
    private val itunesSearchRepository: ItunesSearchRepository,
) {
    private fun searchTerms(mediaTrack: MediaTrack): Pair<String, String> {
        return when (mediaTrack) {
            is CommonMediaTrack -> Pair(mediaTrack.artist, mediaTrack.title)
            is ExtendedMediaTrack -> mediaTrack.coverInfo?.let {
                val artist = it.artist
                val title = it.title
                artist to title
            } ?: (mediaTrack.artist to mediaTrack.title)
        }
    }

    private suspend fun fetchCover(mediaTrack: MediaTrack, coverQuality: CoverQuality): String? {
        val (artist, title) = searchTerms(mediaTrack)
        return itunesSearchRepository.searchCover(artist = artist, title = title, coverQuality)
    }

    fun loadCustomCoverRx(
        mediaTrack: MediaTrack,
        coverQuality: CoverQuality,
    ): Single<String> {
        // A missing cover becomes an empty string, since rxSingle cannot emit null.
        return rxSingle { fetchCover(mediaTrack, coverQuality) ?: "" }
    }
}
