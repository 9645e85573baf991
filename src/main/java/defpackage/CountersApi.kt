/*
 * Holds audio and playlist counts read from "audios" and "audio_playlists", each defaulting to
 * zero.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountersApi(
	@SerialName("audios")
	val audios: Int = 0,
	@SerialName("audio_playlists")
	val playlists: Int = 0
)
