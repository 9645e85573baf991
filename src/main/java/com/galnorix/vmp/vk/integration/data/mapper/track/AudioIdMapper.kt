/*
 * Copies an AudioId's id, owner id and access key into a VkAudioId unchanged.
 */
package com.galnorix.vmp.vk.integration.data.mapper.track

import com.galnorix.vmp.plugin.vk.data.model.content.AudioId
import com.galnorix.vmp.vk.integration.model.track.VkAudioId

internal fun AudioId.mapAudioId(): VkAudioId = VkAudioId(
    id = id,
    ownerId = ownerId,
    accessKey = accessKey
)
