/*
 * Serializable radio channel model under a fixed serial name; the two flags are read from the keys
 * hasOnAir and hasHistory, and every field lacks a default, so each one is required.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.plugin.radio.api.model.RadioChannelInfoResponse")
class RadioChannelInfoResponse(
    val id: String,
    val stationId: String,
    val stationName: String,
    val title: String,
    val description: String,
    val image: String,
    val stream: String,
    val color: String,
    @SerialName("hasOnAir")
    val isHasOnAir: Boolean,
    @SerialName("hasHistory")
    val isHasHistory: Boolean,
)
