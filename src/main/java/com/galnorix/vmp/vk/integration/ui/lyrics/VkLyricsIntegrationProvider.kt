package com.galnorix.vmp.vk.integration.ui.lyrics

import com.galnorix.vmp.feature.lyrics.api.Lyrics
import com.galnorix.vmp.feature.lyrics.api.LyricsProvider
import com.galnorix.vmp.feature.lyrics.api.LyricsRequest
import com.galnorix.vmp.vk.integration.api.usecase.lyrics.VkGetLyricsUseCase

class VkLyricsIntegrationProvider(
    private val getLyricsUseCase: VkGetLyricsUseCase
) : LyricsProvider<VkLyricsRequest> {

    /**
     * Only VkLyricsRequest is accepted, so loadLyrics receives nothing else when this check is
     * honoured.
     */
    override fun canHandle(holder: LyricsRequest) = holder is VkLyricsRequest

    /**
     * Returns null when the use case finds no lyrics. Results hold plain text only, and
     * languageCode is always null.
     */
    override suspend fun fetchLyrics(holder: LyricsRequest): Lyrics? {
        holder as VkLyricsRequest
        return getLyricsUseCase.getLyrics(
            audioId = holder.trackFullId.trackId,
            ownerId = holder.trackFullId.ownerId
        )?.let {
            Lyrics(
                text = it.text,
                languageCode = null
            )
        }
    }

}
