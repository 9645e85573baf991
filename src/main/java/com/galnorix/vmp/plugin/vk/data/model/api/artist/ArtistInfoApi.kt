/*
 * Holds an artist record decoded with kotlinx.serialization, whose photo field is read through
 * PhotoArraySerializer.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.artist

import com.galnorix.vmp.plugin.vk.data.model.photo.Photo
import com.galnorix.vmp.plugin.vk.data.serializable.PhotoArraySerializer
import kotlinx.serialization.Serializable

/**
 * Decoding fails if name is absent, since it has no default; missing id or photo become null.
 */
@Serializable
class ArtistInfoApi(
    val id: String? = null,
    val name: String,
    @Serializable(PhotoArraySerializer::class)
    val photo: Photo? = null,
)
