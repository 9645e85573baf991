/*
 * Identifies a VK track in local media storage and derives its id, name and key from a single full
 * id.
 */
package com.galnorix.vmp.vk.integration.model.track

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaSource
import com.galnorix.vmp.vk.integration.model.VkTrackFullId

class VkTrackLocalItemId(fullId: VkTrackFullId) : LocalMediaItemId {
    override val id = fullId.fullId
    override val source: LocalMediaSource = VkTrackLocalMediaSource
    /**
     * The key is computed once, when the object is built, and key returns this stored value.
     */
    val localKey = createLocalKey(fullId.ownerId, fullId.trackId)

    override val name: String = "vk_$id"
    override val key: String
        get() = localKey

    /**
     * Equality uses only id, and hashCode hashes the name built from that same id, so equal items
     * always hash alike.
     */
    override fun equals(other: Any?) = other is VkTrackLocalItemId && other.id == id
    override fun hashCode() = "vk_$id".hashCode()
}
