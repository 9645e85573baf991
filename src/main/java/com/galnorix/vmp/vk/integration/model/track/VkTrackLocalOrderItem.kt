/*
 * A serializable ordering entry that passes a VK track's full id string to LocalOrderItem.
 */
package com.galnorix.vmp.vk.integration.model.track

import com.galnorix.vmp.local.media.data.model.entity.order.LocalOrderItem
import kotlinx.serialization.Serializable

@Serializable
class VkTrackLocalOrderItem(
    val fullId: String,
) : LocalOrderItem(fullId)
