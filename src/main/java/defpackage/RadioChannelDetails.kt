/*
 * Serializable pairing of station and channel info with two flags; JSON keys hasOnAir and
 * hasHistory map to the isHas-prefixed properties.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.plugin.radio.api.model.RadioChannelDetailsResponse")
public class RadioChannelDetails(
    val station: RadioStationInfo,
    val channel: RadioChannelInfoResponse,
    @SerialName("hasOnAir")
    val isHasOnAir: Boolean,
    @SerialName("hasHistory")
    val isHasHistory: Boolean,
)
