/*
 * Serializable model of one radio track, with id, channelId, title and artist required, and image,
 * url and time defaulting to null.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.plugin.radio.api.model.RadioTrackResponse")
class RadioTrackResponse(
    val id: String,
    val channelId: String,
    val title: String,
    val artist: String,
    val image: String? = null,
    val url: String? = null,
    val time: Long? = null
)
