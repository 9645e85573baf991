/*
 * Holds a serializable track id reply. It maps the JSON keys audio_raw_id and access_key to
 * private fields read through accessor functions. Neither field has a default, so both keys must
 * be present when decoding.
 */
package defpackage

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class TrackIdResponse constructor(
    @SerialName("audio_raw_id")
    private val trackFullId: ApiTrackFullId,
    @SerialName("access_key")
    private val accessHash: String
) {
    fun trackFullId(): ApiTrackFullId {
        return trackFullId
    }

    fun accessHash(): String {
        return accessHash
    }
}
