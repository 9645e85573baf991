/*
 * Fetches an artist page by id from ArtistRepository and converts it with ArtistPageMapper; no
 * state is kept between calls.
 */
package com.galnorix.vmp.vk.integration.api.usecase.artist

import com.galnorix.vmp.plugin.vk.data.api.artist.ArtistRepository
import com.galnorix.vmp.vk.integration.data.mapper.ArtistPageMapper
import com.galnorix.vmp.vk.integration.model.VkArtistPage

class GetArtistPageUseCaseImpl(
    private val artistRepository: ArtistRepository
) : GetArtistPageUseCase {

    override suspend fun getArtistPage(artistId: String): VkArtistPage {
        // Any exception from the repository propagates to the caller uncaught.
        val artistPage = artistRepository.getArtistPageById(artistId)
        return ArtistPageMapper.map(artistPage)
    }

}
