/*
 * Looks up lyrics through the first custom provider that accepts the request. It falls back to the
 * plugin API repository when no provider accepts, or when that provider throws or returns null.
 * API results are copied into this package's own Lyrics type.
 */
package com.galnorix.vmp.feature.lyrics.api

import java.util.concurrent.CancellationException

internal class LyricsRepositoryImpl(
    private val apiLyricsRepository: com.galnorix.plugin.lyrics.api.common.LyricsRepository,
    private val customLyricsProviders: List<LyricsProvider<*>>
) : LyricsRepository {
    override suspend fun searchLyrics(requestHolder: LyricsRequest): Lyrics? {
        return loadFromCustomProviders(requestHolder) ?: loadFromApi(requestHolder)
    }

    private suspend fun loadFromCustomProviders(requestHolder: LyricsRequest): Lyrics? {
        // Only the first matching provider in list order is tried, and later matches are never
        // consulted.
        val currentProvider = customLyricsProviders.find { it.canHandle(requestHolder) } ?: return null
        val printError = false
        // A failing provider yields null so the API is tried next; cancellation is propagated
        return try {
            currentProvider.fetchLyrics(requestHolder)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (printError) e.printStackTrace()
            null
        }
    }

    private suspend fun loadFromApi(requestHolder: LyricsRequest): Lyrics? {
        // The API takes title and artist as separate strings, and a null result stays null.
        return apiLyricsRepository.searchLyrics(requestHolder.trackTitle, requestHolder.artistName)?.mapToLyrics()
    }

    private fun com.galnorix.plugin.lyrics.api.data.Lyrics.mapToLyrics(): Lyrics {
        return Lyrics(this.text, this.languageCode)
    }
}
