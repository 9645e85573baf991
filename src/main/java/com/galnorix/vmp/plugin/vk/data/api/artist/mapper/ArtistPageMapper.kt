/*
 * Builds an ArtistPage from an artist's HTML document. The nickname, artist id and following hash
 * are cut out of the raw HTML text by string search, and the name and cover come from class
 * lookups. The catalog content is mapped by a shared CatalogPageMapper over the playlist, track
 * and artist list mappers.
 */
package com.galnorix.vmp.plugin.vk.data.api.artist.mapper

import com.galnorix.core.utils.jsoup.getFirstText
import com.galnorix.core.utils.text.stripHtml
import com.galnorix.vmp.plugin.vk.data.api.artist.model.ArtistPage
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.ArtistListCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.CatalogPageMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.PlaylistListCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.TrackListCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.model.catalog.BaseCatalogBlock
import com.galnorix.vmp.plugin.vk.data.utils.extractBackgroundUrl
import org.jsoup.nodes.Document

object ArtistPageMapper {
    /**
     * Order is priority: CatalogPageMapper tries these mappers on each block and keeps the first
     * non-null result.
     */
    private val blockMappers = listOf(
        PlaylistListCatalogBlockMapper,
        TrackListCatalogBlockMapper,
        ArtistListCatalogBlockMapper,
    )

    private val catalogPageMapper = CatalogPageMapper<com.galnorix.vmp.plugin.vk.data.model.catalog.CommonCatalogBlock>(blockMappers)

    /**
    * извлечение никнейма исполнителя из ссылки vk.com/artist/
    */
    private fun parseNickName(page: String): String {
        // The nickname runs from just after the first 'vk.com/artist/' up to the next double
        // quote.
        val startIndex = page.indexOf("vk.com/artist/") + "vk.com/artist/".length
        return page.substring(startIndex, page.indexOf("\"", startIndex))
    }

    /**
    * извлечение параметров метода followArtist
    */
    private fun parseFollowArgs(page: String): Pair<String, String> {
        // indexOf("followArtist") also matches inside "unfollowArtist(", so the arguments come
        // from whichever of the two calls appears first.
        val startIndex = page.indexOf("followArtist") + "followArtist(".length
        val subText = page.substring(startIndex, page.indexOf(")", startIndex))
        val args = subText.stripHtml().replace(" ", "").replace("'", "").split(",")

        // Only the first and third arguments are kept: followArtist('123', this, 'abc') becomes
        // "123,this,abc" and yields ("123", "abc").
        return args[0] to args[2]
    }

    private fun isFollowing(page: String): Boolean {
        return page.contains("unfollowArtist", ignoreCase = true)
    }

    fun parseArtistPage(page: Document): ArtistPage {
        val rawHtml = page.html()

        val nickName = parseNickName(rawHtml)
        val (artistId, followingHash) = parseFollowArgs(rawHtml)

        val artistName = page.getElementsByClass("MusicAuthor_block__title").getFirstText()
        // Stays null when the page has no cover element.
        val imageUrl = page.getElementsByClass("MusicAuthor_block__cover").first()?.let { it.extractBackgroundUrl() }
        val isFollowing = isFollowing(page.html())

        return ArtistPage(
            artistId = artistId,
            artistNickName = nickName,
            artistName = artistName,
            image = imageUrl,
            isFollowing = isFollowing,
            followingHash = followingHash,
            content = catalogPageMapper.parseBlocks(page)
        )
    }
}
