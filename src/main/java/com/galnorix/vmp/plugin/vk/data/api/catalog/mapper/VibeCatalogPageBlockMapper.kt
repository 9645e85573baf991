/*
 * Recognises a CatalogBlock__recoms_vibe_carousel block and builds a VibeCatalogBlock from its
 * VibeRecomsPlaylist cards. For each card, parsePlaylist takes the element that
 * getFirstByAttribute returns for onclick. The playlist id comes from the arguments of that
 * element's playPlaylist call, and the title and cover are read from inside the element. A null
 * title or subtitle becomes an empty string, and a block without cards yields null.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog.mapper

import com.galnorix.core.utils.jsoup.getFirstByAttribute
import com.galnorix.core.utils.jsoup.getFirstText
import com.galnorix.vmp.plugin.vk.data.model.catalog.VibeCatalogBlock
import org.jsoup.nodes.Element

object VibeCatalogPageBlockMapper : BaseCatalogPageBlockMapper<VibeCatalogBlock>() {
    override fun matches(element: Element): Boolean = element
        .getElementsByClass(RECOMMENDED_VIBE_PLAYLISTS_CATALOG_BLOCK_CLASS_NAME)
        .isNotEmpty()

    override fun parseBlock(id: String, element: Element): VibeCatalogBlock? {
        val playlists = element.parsePlaylists().takeIf { it.isNotEmpty() } ?: return null

        return VibeCatalogBlock(
            id = id,
            title = element.getTitle().orEmpty(),
            subTitle = element.getSubtitle().orEmpty(),
            playlists = playlists
        )
    }

    private fun Element.parsePlaylists(): List<VibeCatalogBlock.Playlist> {
        // Cards are mapped without runSafely, so one card whose onclick lacks a second
        // playPlaylist argument throws out of parseBlock.
        return getElementsByClass(RECOMMENDED_VIBE_PLAYLIST_CLASS_NAME).map { element ->
            return@map element.parsePlaylist()
        }
    }

    // TODO сделать сбор id по другому (добавить data-audio в bottom sheet)
    private fun Element.parsePlaylist(): VibeCatalogBlock.Playlist {
        // Title and cover are searched only under this element, not across the whole card.
        val rootElement = getFirstByAttribute("onclick")
        val playlistId = rootElement.getPlaylistId()

        return VibeCatalogBlock.Playlist(
            id = playlistId,
            title = rootElement.getElementsByClass(RECOMMENDED_VIBE_PLAYLIST_TITLE_CLASS_NAME).getFirstText(),
            image = rootElement.getElementsByClass(RECOMMENDED_VIBE_PLAYLIST_COVER_CLASS_NAME).attr("src")
        )
    }

    private fun Element.getPlaylistId(): String {
        // Берём второй аргумент вызова playPlaylist(...)
        val onClickAttr = attr("onclick")

        // For onclick "playPlaylist(a, 77, b)" the start index points just past the parenthesis
        // and the end index at the first ")" after it, giving "a, 77, b". With spaces removed and
        // the text split on commas, index 1 yields "77".
        val argumentsStartIndex = onClickAttr.indexOf("playPlaylist(") + "playPlaylist(".length
        val argumentsEndIndex = onClickAttr.indexOf(")", argumentsStartIndex)

        val playlistId = onClickAttr
            .substring(argumentsStartIndex, argumentsEndIndex)
            .replace(" ", "")
            .split(",")[1]

        return playlistId
    }

    private const val RECOMMENDED_VIBE_PLAYLIST_CLASS_NAME = "VibeRecomsPlaylist"
    private const val RECOMMENDED_VIBE_PLAYLIST_TITLE_CLASS_NAME = "VibeRecomsPlaylist__title"
    private const val RECOMMENDED_VIBE_PLAYLIST_COVER_CLASS_NAME = "VibeRecomsPlaylist__cover"

    private const val RECOMMENDED_VIBE_PLAYLISTS_CATALOG_BLOCK_CLASS_NAME = "CatalogBlock__recoms_vibe_carousel"
}
