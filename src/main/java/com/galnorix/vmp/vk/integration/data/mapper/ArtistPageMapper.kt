/*
 * Converts a plugin artist page into the integration-layer page by copying the artist header
 * fields directly and turning each content block into its integration form through the common
 * catalog block mapper.
 */
package com.galnorix.vmp.vk.integration.data.mapper

import com.galnorix.vmp.plugin.vk.data.api.artist.model.ArtistPage
import com.galnorix.vmp.vk.integration.data.mapper.catalog.CatalogPageBlockMapper
import com.galnorix.vmp.vk.integration.model.VkArtistPage

internal object ArtistPageMapper {
    /**
     * Content keeps its order, with one mapped block for each source block, and an empty list
     * stays empty.
     */
    fun map(page: ArtistPage) = VkArtistPage(
        artistId = page.artistId,
        artistNickName = page.artistNickName,
        artistName = page.artistName,
        image = page.image,
        isFollowing = page.isFollowing,
        followingHash = page.followingHash,
        content = page.content.map { CatalogPageBlockMapper.mapCommon(it) }
    )
}
