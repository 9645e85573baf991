/*
 * Lyrics request that carries a VK track's id pair alongside the title and artist the request
 * interface requires.
 */
package com.galnorix.vmp.vk.integration.ui.lyrics

import com.galnorix.vmp.feature.lyrics.api.LyricsRequest
import com.galnorix.vmp.vk.integration.model.VkTrackFullId

class VkLyricsRequest(
    override val trackTitle: String,
    override val artistName: String,
    val trackFullId: VkTrackFullId,
) : LyricsRequest
