/*
 * Copies a VkAudioId field by field into the plugin's AudioId, in positional order.
 */
package com.galnorix.vmp.vk.integration.model.track

import com.galnorix.vmp.plugin.vk.data.model.content.AudioId

inline fun VkAudioId.toAudioId() =
    AudioId(
        id,
        ownerId,
        accessKey,
    )
