/*
 * Fetches lyrics text from an audio details source and wraps it in TextWrapper, returning null
 * when the source returns no text.
 */
package defpackage

class LyricsFetcher(private val lyricsRepository: AudioDetailsSource): AudioRepository2 {
	override suspend fun fetchLyrics(audioId: String, ownerId: String): TextWrapper? {
		return lyricsRepository.fetchText(audioId, ownerId)?.toWrapper()
	}

	fun Text.toWrapper(): TextWrapper {
		return TextWrapper(value)
	}
}
