/*
 * Serializable MusixMatch lyrics payload, whose nested Lyrics class reads its text from the
 * lyrics_body key.
 */
package com.galnorix.plugin.lyrics.data.provider.musixmatch.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MusixMatchLyricsResponse(
    val lyrics: Lyrics
) {

    @Serializable
    class Lyrics(
        @SerialName("lyrics_body") val lyricsBody: String
    )
}
