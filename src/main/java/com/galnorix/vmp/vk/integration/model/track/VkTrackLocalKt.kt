/*
 * Builds the local storage key for a VK track from its owner and track ids. For example, owner 5
 * and track 9 give vk_local_5_9.
 */
package com.galnorix.vmp.vk.integration.model.track

fun formatLocalKey(ownerId: String, trackId: String): String {
    return "vk_local_${ownerId}_$trackId"
}

inline fun createLocalKey(ownerId: String, trackId: String): String {
    return formatLocalKey(ownerId, trackId)
}

val VkTrackLocal.localKey: String
    get() = formatLocalKey(fullId.ownerId, fullId.trackId)
