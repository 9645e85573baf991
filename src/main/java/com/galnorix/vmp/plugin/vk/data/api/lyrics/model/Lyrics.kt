/*
 * Holds the joined, trimmed lyrics text that LyricsMapper produces.
 */
package com.galnorix.vmp.plugin.vk.data.api.lyrics.model

class Lyrics(
    val text: String
)
