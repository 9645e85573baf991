/*
 * Loads lyrics through LyricsRepository and turns them into VkLyrics. Because of the safe call, a
 * null from the repository comes back as null.
 */
package com.galnorix.vmp.vk.integration.api.usecase.lyrics

import com.galnorix.vmp.plugin.vk.data.api.lyrics.LyricsRepository
import com.galnorix.vmp.plugin.vk.data.api.lyrics.model.Lyrics
import com.galnorix.vmp.vk.integration.model.lyrics.VkLyrics

internal class VkGetLyricsUseCaseImpl(
    private val lyricsRepository: LyricsRepository
) : VkGetLyricsUseCase {

    override suspend fun getLyrics(audioId: String, ownerId: String): VkLyrics? {
        return lyricsRepository.loadLyrics(audioId, ownerId)
            ?.toVkLyrics()
    }

    /**
     * Only the text is copied.
     */
    private fun Lyrics.toVkLyrics(): VkLyrics {
        return VkLyrics(text = text)
    }
}
