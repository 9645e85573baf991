/*
 * Loads a page of artists from ArtistRepository and converts it to integration types. Each artist
 * is mapped with ArtistItemMapper, and the next-page token is carried through unchanged.
 */
package com.galnorix.vmp.vk.integration.api.usecase.artist

import com.galnorix.vmp.plugin.vk.data.api.artist.ArtistRepository
import com.galnorix.vmp.plugin.vk.data.api.artist.model.ArtistList
import com.galnorix.vmp.vk.integration.data.mapper.ArtistItemMapper
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.VkArtistList

class GetArtistListUseCaseImpl(
    private val artistRepository: ArtistRepository
) : GetArtistListUseCase {

    private fun mapArtistList(artistList: ArtistList): VkArtistList {
        // Item order is kept, and isUserArtists is copied as is.
        val artists = artistList.artistList.map { artistItem -> ArtistItemMapper.map(artistItem) }

        return VkArtistList(
            artistList = artists,
            isUserArtists = artistList.isUserArtists
        )
    }

    override suspend fun getArtistList(
        sectionId: String,
        offset: String?
    ): VkCommonPagingContent<VkArtistList> {

        // A null offset is forwarded as is.
        val pagingContent = artistRepository.getArtistList(
            sectionId = sectionId,
            offset = offset
        )

        // The repository's nextId is exposed unchanged as nextPage.
        return VkCommonPagingContent(
            content = mapArtistList(pagingContent.content),
            nextPage = pagingContent.nextId
        )
    }
}
