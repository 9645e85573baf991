/*
 * Serializable response carrying the plain lyrics text as a required string.
 */
package defpackage

import kotlinx.serialization.Serializable

@Serializable
class LrcLyricsResponse(
    val plainLyrics: String,
)
