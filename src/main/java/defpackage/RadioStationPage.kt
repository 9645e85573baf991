/*
 * Serializable model of one station and its channels. Its SerialName values fix the JSON keys and
 * the class's serial name.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.plugin.radio.api.model.RadioStationPageResponse")
internal class RadioStationPage(
    @SerialName("station")
    internal val station: RadioStationInfo,
    @SerialName("channels")
    internal val channels: List<RadioChannelInfoResponse>,
)
