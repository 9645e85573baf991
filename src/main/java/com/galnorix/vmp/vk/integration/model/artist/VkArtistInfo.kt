/*
 * Identifies an artist by id and name, with an optional photo that may be null.
 */
package com.galnorix.vmp.vk.integration.model.artist

import com.galnorix.vmp.vk.integration.model.photo.VkPhoto

class VkArtistInfo(
    val id: String,
    val name: String,
    val photo: VkPhoto?
)
