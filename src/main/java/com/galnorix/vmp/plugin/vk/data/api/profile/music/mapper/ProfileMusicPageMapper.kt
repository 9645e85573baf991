/*
 * Converts a catalog section response into profile music page content. The first JSON element is
 * an array whose string entries are joined into HTML, parsed with Jsoup and split into blocks by
 * the header and playlist-list mappers. The second element supplies the page title. The whole
 * response is also passed to the track list mapper, and that result is appended after the parsed
 * blocks, with the section id and next id copied through.
 */
package com.galnorix.vmp.plugin.vk.data.api.profile.music.mapper

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.json.getArray
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.text.stripHtml
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.BaseCatalogPageBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.CatalogPageMapper
import com.galnorix.vmp.plugin.vk.data.api.catalog.mapper.PlaylistListCatalogBlockMapper
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.api.profile.music.model.ProfileMusicItem
import com.galnorix.vmp.plugin.vk.data.api.profile.music.model.ProfileMusicPageContent
import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackListMapper
import com.galnorix.vmp.plugin.vk.data.model.catalog.BaseCatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.PlaylistListCatalogBlock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import org.jsoup.Jsoup
import java.util.concurrent.CancellationException

object ProfileMusicPageMapper {
    private val blockMappers: List<BaseCatalogPageBlockMapper<*>> =
        listOf(
            ProfileMusicHeaderMapper,
            PlaylistListCatalogBlockMapper,
        )
    private val catalogPageMapper = CatalogPageMapper<com.galnorix.vmp.plugin.vk.data.model.catalog.BaseCatalogBlock>(blockMappers)

    /**
     * Header blocks pass through as they are, playlist lists are wrapped, and blocks of any other
     * type are dropped.
     */
    private fun mapItems(content: List<BaseCatalogBlock>): List<ProfileMusicItem> {
        return content.mapNotNull { block ->
            when (block) {
                is ProfileMusicItem.Header -> block
                is PlaylistListCatalogBlock -> ProfileMusicItem.PlaylistBlock(block)
                else -> null
            }
        }
    }

    fun mapPage(response: PagedResponse<JsonArray>): PagedResponse<ProfileMusicPageContent> {
        val htmlBlock = buildString {
            // Non-string entries in the first array are skipped, so only the HTML fragments are
            // joined, in their original order.
            response.content.getArray(0).forEach { block ->
                if (block is JsonPrimitive && block.isString) {
                    append(block.content)
                }
            }
        }
        val document = Jsoup.parse(htmlBlock)
        val catalogBlocks = catalogPageMapper.parseBlocks(document)
        val title = extractTitle(response.content)
        // The track list item always comes after every block parsed from the HTML.
        val mappedBlocks = mapItems(catalogBlocks) + mapTrackList(response.content).singletonList()
        return PagedResponse(
            content = ProfileMusicPageContent(
                title = title,
                content = mappedBlocks
            ),
            sectionId = response.sectionId,
            nextId = response.nextId,
        )
    }

    private fun extractTitle(response: JsonArray): String {
        return try {
            // A missing second element or a missing title gives an empty title instead of failing
            // the whole page.
            response.getObject(1).getString("title").stripHtml()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ""
        }
    }

    private fun mapTrackList(response: JsonArray): ProfileMusicItem.TrackList {
        return ProfileMusicItem.TrackList(TrackListMapper.map(response))
    }
}
