/*
 * Holds the id, owner id and access key for one VK audio.
 */
package com.galnorix.vmp.vk.integration.model.track

class VkAudioId(
    val id: String,
    val ownerId: String,
    val accessKey: String,
) {
}
