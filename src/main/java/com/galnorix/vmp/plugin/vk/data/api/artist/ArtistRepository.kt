/*
 * Declares the suspending artist operations: paged artist lists per catalog section, following and
 * unfollowing an artist with a hash, and loading one artist's page by id.
 */
package com.galnorix.vmp.plugin.vk.data.api.artist

import com.galnorix.vmp.plugin.vk.data.api.artist.model.ArtistList
import com.galnorix.vmp.plugin.vk.data.api.artist.model.ArtistPage
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse

interface ArtistRepository {
    suspend fun getArtistList(sectionId: String, offset: String?): PagedResponse<ArtistList>

    suspend fun followArtist(artistId: String, hash: String): String

    suspend fun unfollowArtist(artistId: String, hash: String): String

    suspend fun getArtistPageById(artistId: String): ArtistPage
}
