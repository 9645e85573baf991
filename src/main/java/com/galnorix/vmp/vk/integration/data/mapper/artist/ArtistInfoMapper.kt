/*
 * Extension that turns an artist info API object into the integration-layer artist info.
 */
package com.galnorix.vmp.vk.integration.data.mapper.artist

import com.galnorix.vmp.plugin.vk.data.model.api.artist.ArtistInfoApi
import com.galnorix.vmp.vk.integration.data.mapper.photo.mapPhoto
import com.galnorix.vmp.vk.integration.model.artist.VkArtistInfo

/**
 * A null id becomes an empty string, so the result never carries a null id. A null photo stays
 * null, and any other photo goes through mapPhoto.
 */
internal fun ArtistInfoApi.map(): VkArtistInfo = VkArtistInfo(
    id = id ?: "",
    name = name,
    photo = photo?.mapPhoto()
)
