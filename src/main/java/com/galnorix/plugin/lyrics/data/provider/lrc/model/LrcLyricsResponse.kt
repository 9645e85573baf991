/*
 * Serializable model that holds only the plain-text lyrics field of an LRC response.
 */
package com.galnorix.plugin.lyrics.data.provider.lrc.model

import kotlinx.serialization.Serializable

@Serializable
internal class LrcLyricsResponse(
    val plainLyrics: String
)
