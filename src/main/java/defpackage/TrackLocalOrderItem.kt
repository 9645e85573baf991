/*
 * A serializable OrderEntry that keeps a full id; SerialName fixes the type name used when
 * encoding it.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.vk.integration.model.track.VkTrackLocalOrderItem")
class TrackLocalOrderItem(val fullId: String) : OrderEntry(fullId)
