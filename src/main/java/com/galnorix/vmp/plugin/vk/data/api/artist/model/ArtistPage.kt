package com.galnorix.vmp.plugin.vk.data.api.artist.model

import com.galnorix.vmp.plugin.vk.data.model.catalog.BaseCatalogBlock

/**
 * страница исполнителя
 *
 * @param artistId id страницы
 * @param artistNickName id аккаунта
 */
data class ArtistPage(
    val artistId: String,
    val artistNickName: String,
    val artistName: String,
    val image: String?,
    val isFollowing: Boolean,
    val followingHash: String,
    val content: List<com.galnorix.vmp.plugin.vk.data.model.catalog.CommonCatalogBlock>
)
