/*
 * Asks every configured provider for lyrics using cleaned track and artist names, and returns the
 * first non-empty text emitted, wrapped in Lyrics.
 */
package com.galnorix.plugin.lyrics.api.common

import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.plugin.lyrics.api.LyricsProvider
import com.galnorix.plugin.lyrics.api.data.Lyrics
import com.galnorix.plugin.lyrics.utils.stripFeatArtists
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull

class LyricsRepositoryImpl(private val providers: List<LyricsProvider>) : LyricsRepository {

    override suspend fun searchLyrics(track: String, artist: String): Lyrics? {

        val strippedTrack = track.stripFeatArtists(true)
        val strippedArtist = artist.stripFeatArtists(false)

        // Each provider's result, null included, is sent into the channel flow. The filter drops
        // null and empty strings, and firstOrNull stops collecting at the first remaining value,
        // or gives null if there is none.
        return channelFlow {

            providers.forEach { provider ->

                coroutineUnit {

                    val lines = provider.searchLyrics(strippedTrack, strippedArtist)

                    send(lines)

                }.onError { printStackTrace() }
            }

        }
            .filter { !it.isNullOrEmpty() }
            .firstOrNull()
            ?.let { Lyrics(it, "") }
    }
}
