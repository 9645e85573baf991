/*
 * A single local media source whose id is vk, used by VkTrackLocalItemId.
 */
package com.galnorix.vmp.vk.integration.model.track

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaSource

object VkTrackLocalMediaSource : LocalMediaSource {

    private val sourceId = "vk"

    override val id: String
        get() = sourceId

}
