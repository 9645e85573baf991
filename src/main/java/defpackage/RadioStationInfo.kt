/*
 * Serializable radio station record whose serial name is set by the annotation. All five string
 * fields are required.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.plugin.radio.api.model.RadioStationInfoResponse")
internal class RadioStationInfo(
    val id: String,
    val slug: String,
    val title: String,
    val image: String,
    val color: String,
)
