/*
 * Contract for loading an artist's page by its id.
 */
package com.galnorix.vmp.vk.integration.api.usecase.artist

import com.galnorix.vmp.vk.integration.model.VkArtistPage

interface GetArtistPageUseCase {
    suspend fun getArtistPage(artistId: String): VkArtistPage
}
