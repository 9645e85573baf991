package com.galnorix.vmp.vk.integration.api.usecase.artist

import com.galnorix.vmp.plugin.vk.data.api.artist.ArtistRepository
import com.galnorix.vmp.vk.integration.data.mapper.ArtistPageMapper
import com.galnorix.vmp.vk.integration.model.item.VkArtistPage

class GetArtistPageUseCaseImpl(
    private val artistRepository: ArtistRepository
) : GetArtistPageUseCase {

    /**
     * ArtistPageMapper is in scope so that its toVkArtistPage extension applies to the loaded
     * page.
     */
    override suspend fun getArtistPage(artistId: String): VkArtistPage = with(ArtistPageMapper) {
        val artistPage = artistRepository.getArtistPageById(artistId)
        artistPage.toVkArtistPage()
    }

}
