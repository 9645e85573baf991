/*
 * Recognises a CatalogBlock__recommended_playlists_extended block and builds a
 * RecommendedPlaylistsCatalogBlock from its RecommendedPlaylist cards, in document order. Each
 * card's three ids come from the arguments of its showAudioPlaylist onclick call, and its texts
 * are read from child elements by class. Its cover and track list are each read inside runSafely.
 * A block with no cards yields null.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog.mapper

import com.galnorix.core.utils.jsoup.getFirstByClass
import com.galnorix.core.utils.jsoup.getFirstText
import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackHtmlMapper
import com.galnorix.vmp.plugin.vk.data.model.catalog.RecommendedPlaylistsCatalogBlock
import com.galnorix.vmp.plugin.vk.data.utils.extractBackgroundUrl
import org.jsoup.nodes.Element

object RecommendedPlaylistsCatalogBlockMapper : BaseCatalogPageBlockMapper<RecommendedPlaylistsCatalogBlock>() {
    override fun matches(element: Element): Boolean = element
        .getElementsByClass(RECOMMENDED_PLAYLIST_CATALOG_BLOCK_CLASS_NAME)
        .isNotEmpty()

    override fun parseBlock(id: String, element: Element): RecommendedPlaylistsCatalogBlock? {
        val playlists = element.parsePlaylists().takeIf { it.isNotEmpty() } ?: return null

        return RecommendedPlaylistsCatalogBlock(
            id = id,
            showAllHash = element.getNextBlockId(),
            title = element.getTitle() ?: "",
            playlists = playlists
        )
    }

    private fun Element.parsePlaylists(): List<RecommendedPlaylistsCatalogBlock.Playlist> {
        // Cards are mapped without runSafely, so a card whose onclick cannot be split into three
        // arguments throws out of parseBlock, and the whole block is lost.
        return getElementsByClass(RECOMMENDED_PLAYLIST_CLASS_NAME).map { element ->
            return@map element.parseRecommendedPlaylist()
        }
    }

    private fun Element.parseRecommendedPlaylist(): RecommendedPlaylistsCatalogBlock.Playlist {
        val (ownerId, playlistId, accessHash) = parseOnclickIds()

        return RecommendedPlaylistsCatalogBlock.Playlist(
            ownerId = ownerId,
            id = playlistId,
            accessHash = accessHash,
            title = getElementsByClass(RECOMMENDED_PLAYLIST_TITLE_CLASS_NAME).getFirstText(),
            ownerName = getElementsByClass(RECOMMENDED_PLAYLIST_OWNER_CLASS_NAME).getFirstText(),
            matchText = getElementsByClass(RECOMMENDED_PLAYLIST_MATCH_VALUE_CLASS_NAME).getFirstText(),
            image = parseTopCover(),
            tracks = parseTracks()
        )
    }

    /**
     * A null result from runSafely becomes an empty list, so tracks is never null; parseTopCover
     * below passes runSafely's result on unchanged, so its value may be null.
     */
    private fun Element.parseTracks() = runSafely {
        TrackHtmlMapper.mapAll(this)
    } ?: emptyList()

    private fun Element.parseTopCover() = runSafely {
        getFirstByClass(RECOMMENDED_PLAYLIST_TOP_CLASS_NAME).extractBackgroundUrl()
    }

    private fun Element.parseOnclickIds(): Triple<String, String, String> {
        // attr below reads the onclick of the first matched element that has one, or an empty
        // string when none matched.
        val onClick = getElementsByAttributeValueContaining("onclick", "showAudioPlaylist")

        // Получим строку вида "player.showAudioPlaylist(audioId, -playlist_id, playlist_hash); return false;"
        val onClickAttr = onClick.attr("onclick")
        // The first "(" and the last ")" of the attribute bound the arguments, so for
        // "showAudioPlaylist(-5, 9, ab); return false;" the text between them is "-5, 9, ab".
        val argumentsStartIndex = onClickAttr.indexOf("(") + 1 // После скобки
        val argumentsEndIndex = onClickAttr.lastIndexOf(")")

        val playlistCredentialsString = onClickAttr
            .substring(argumentsStartIndex, argumentsEndIndex)
            .replace(Regex(" "), "")

        // audioId, -playlist_id, playlist_hash
        val (ownerId, playlistId, accessHash) = playlistCredentialsString
            .split(Regex(","))
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()

        // With spaces removed, "-5,9,ab" splits into ownerId "-5", id "9" and accessHash "ab".
        // Trailing empty pieces from a final comma are dropped first, and parts past the third are
        // ignored. Fewer than three parts make the destructuring throw.
        return Triple(
            first = ownerId,
            second = playlistId,
            third = accessHash
        )
    }

    private const val RECOMMENDED_PLAYLIST_CLASS_NAME = "RecommendedPlaylist"
    private const val RECOMMENDED_PLAYLIST_TITLE_CLASS_NAME = "RecommendedPlaylist__title"
    private const val RECOMMENDED_PLAYLIST_OWNER_CLASS_NAME = "RecommendedPlaylist__ownerName"
    private const val RECOMMENDED_PLAYLIST_MATCH_VALUE_CLASS_NAME = "RecommendedPlaylist__matchValue"
    private const val RECOMMENDED_PLAYLIST_TOP_CLASS_NAME = "RecommendedPlaylist__top"

    private const val RECOMMENDED_PLAYLIST_CATALOG_BLOCK_CLASS_NAME = "CatalogBlock__recommended_playlists_extended"
}
