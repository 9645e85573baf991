/*
 * Maps a block with the music_newsfeed_title layout into a FollowingUpdatesCatalogBlock.
 * parseBlock picks the content first and drops the block when there is no content or it has no
 * items; only then is the header read. Owner type and owner id both come from the same
 * LinkSnippet__contentLink href, and the type decides how the id is cut.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog.mapper

import com.galnorix.core.utils.jsoup.getFirstByAttribute
import com.galnorix.core.utils.jsoup.getTextByClass
import com.galnorix.vmp.plugin.vk.data.mapper.playlist.PlaylistItemHtmlMapper
import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackHtmlMapper
import com.galnorix.vmp.plugin.vk.data.model.catalog.FollowingUpdatesCatalogBlock
import com.galnorix.vmp.plugin.vk.data.utils.extractBackgroundUrl
import java.util.concurrent.CancellationException
import org.jsoup.nodes.Element

object FollowingUpdatesCatalogBlockMapper: BaseCatalogPageBlockMapper<FollowingUpdatesCatalogBlock>() {
    override fun matches(element: Element): Boolean {
        return element
            .getElementsByClass("CatalogBlock__layout--music_newsfeed_title")
            .isNotEmpty()
    }

    private fun parseHeader(element: Element): FollowingUpdatesCatalogBlock.Header {
        val ownerType = getOwnerType(element)
        val ownerId = getOwnerId(element, ownerType)

        val title = element.getTextByClass("LinkSnippet__title")
        val description = element.getTextByClass("LinkSnippet__description")

        val backgroundUrl = element.getFirstByAttribute("style").extractBackgroundUrl()

        return FollowingUpdatesCatalogBlock.Header(
            ownerId = ownerId,
            ownerName = title,
            updateTime = description,
            ownerImage = backgroundUrl,
            ownerType = ownerType
        )
    }

    private fun getOwnerType(element: Element): FollowingUpdatesCatalogBlock.OwnerType {
        val url = element.getElementsByClass("LinkSnippet__contentLink").attr("href")

        // Any href containing "artist" gives ARTIST; every other href, including an empty one,
        // gives PERSON.
        return if (url.contains("artist")) FollowingUpdatesCatalogBlock.OwnerType.ARTIST else FollowingUpdatesCatalogBlock.OwnerType.PERSON
    }

    private fun getOwnerId(block: Element, ownerType: FollowingUpdatesCatalogBlock.OwnerType): String {
        val url = block.getElementsByClass("LinkSnippet__contentLink").attr("href")

        return try {
            if (ownerType == FollowingUpdatesCatalogBlock.OwnerType.ARTIST) {
                // For example, "/artist/some_name" has its last slash at index 7, which gives
                // "some_name".
                url.substring(url.lastIndexOf("/") + 1)
            } else {
                // 6 is the length of "audios": "/audios123" gives "123".
                url.substring(url.indexOf("audios") + 6)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of producing an
            // empty id.
            if (e is CancellationException) throw e

            ""
        }
    }

    private fun parseContent(element: Element): FollowingUpdatesCatalogBlock.Content? {
        return when {
            // Tracks are checked first, so a block marked with both data-types becomes a
            // TrackList.
            element.getElementsByAttributeValueMatching("data-type", "music_audios").isNotEmpty() -> {
                FollowingUpdatesCatalogBlock.Content.TrackList(TrackHtmlMapper.mapAll(element))
            }

            element.getElementsByAttributeValueMatching("data-type", "music_playlists").isNotEmpty() -> {
                FollowingUpdatesCatalogBlock.Content.PlaylistList(
                    list = PlaylistItemHtmlMapper.parseItems(element)
                )
            }

            else -> {
                return null
            }
        }
    }

    override fun parseBlock(id: String, element: Element): FollowingUpdatesCatalogBlock? {
        // The early return inside also guarantees that the !! after it never sees null.
        val items = parseContent(element).also { if (it == null || it.itemCount == 0) return null }!!

        return FollowingUpdatesCatalogBlock(
            id = id,
            header = parseHeader(element),
            content = items
        )
    }
}
