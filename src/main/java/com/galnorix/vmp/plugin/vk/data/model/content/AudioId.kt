/*
 * Holds the id, owner id and access key that name one audio.
 */
package com.galnorix.vmp.plugin.vk.data.model.content

class AudioId(
    val id: String,
    val ownerId: String,
    val accessKey: String
)
