/*
 * Recognises a block containing an audio_page_block__playlists_items element and builds a
 * PlaylistListCatalogBlock from it. Playlist parsing is left to PlaylistItemHtmlMapper, and the
 * method returns null when that mapper finds no playlists.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog.mapper

import com.galnorix.vmp.plugin.vk.data.mapper.playlist.PlaylistItemHtmlMapper
import com.galnorix.vmp.plugin.vk.data.model.catalog.PlaylistListCatalogBlock
import org.jsoup.nodes.Element

object PlaylistListCatalogBlockMapper : BaseCatalogPageBlockMapper<PlaylistListCatalogBlock>() {
    override fun matches(element: Element): Boolean = element
        .getElementsByClass(PLAYLIST_LIST_CATALOG_BLOCK_CLASS_NAME)
        .isNotEmpty()

    override fun parseBlock(id: String, element: Element): PlaylistListCatalogBlock? {
        val playlists = PlaylistItemHtmlMapper.parseItems(element).takeIf { it.isNotEmpty() } ?: return null

        return PlaylistListCatalogBlock(
            id = id,
            showAllHash = element.getNextBlockId(),
            title = element.getTitle().titleOrDefault(),
            playlistList = playlists
        )
    }

    /**
     * A null or an empty title both get the fixed label here, while the other mappers in this
     * package replace only a null title.
     */
    private fun String?.titleOrDefault() = if (this.isNullOrEmpty()) "Плейлисты" else this

    private const val PLAYLIST_LIST_CATALOG_BLOCK_CLASS_NAME = "audio_page_block__playlists_items"
}
