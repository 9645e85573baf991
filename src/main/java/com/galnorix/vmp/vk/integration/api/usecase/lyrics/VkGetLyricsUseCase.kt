/*
 * Declares a lookup of lyrics by audio id and owner id, and the result may be null.
 */
package com.galnorix.vmp.vk.integration.api.usecase.lyrics

import com.galnorix.vmp.vk.integration.model.lyrics.VkLyrics

interface VkGetLyricsUseCase {

    suspend fun getLyrics(audioId: String, ownerId: String): VkLyrics?
}
