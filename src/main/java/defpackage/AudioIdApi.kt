/*
 * Serializable holder for one audio identifier, carried in the "audio_id" JSON field.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.plugin.vk.data.model.api.audio.AudioIdApi")
public class AudioIdApi(
    @SerialName("audio_id")
    public val audioId: String
)
