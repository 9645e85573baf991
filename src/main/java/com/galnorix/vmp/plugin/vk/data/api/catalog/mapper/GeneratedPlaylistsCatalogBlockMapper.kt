/*
 * Recognises a catalog block holding a CatalogBlock__playlists_recoms element and turns it into a
 * GeneratedPlaylistsCatalogBlock. parseBlock collects every RecomsPlaylist card through
 * parsePlaylists. parsePlaylists parses each card separately inside runSafely and keeps only the
 * non-null results. A card's id comes from the arguments of its showAudioPlaylist onclick call,
 * and its subtitle, title and cover are read from child elements by class.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog.mapper

import com.galnorix.core.utils.jsoup.getFirstText
import com.galnorix.vmp.plugin.vk.data.model.catalog.GeneratedPlaylistsCatalogBlock
import org.jsoup.nodes.Element

object GeneratedPlaylistsCatalogBlockMapper : BaseCatalogPageBlockMapper<GeneratedPlaylistsCatalogBlock>() {
    override fun matches(element: Element): Boolean = element
            .getElementsByClass(GENERATED_PLAYLISTS_CATALOG_BLOCK_CLASS_NAME)
            .isNotEmpty()

    override fun parseBlock(id: String, element: Element): GeneratedPlaylistsCatalogBlock? {
        // Returning null means a block with no cards, or whose cards all fail to parse, produces
        // no block rather than an empty one; a missing title becomes an empty string.
        val playlists = element.parsePlaylists().takeIf { it.isNotEmpty() } ?: return null

        return GeneratedPlaylistsCatalogBlock(
            id = id,
            title = element.getTitle() ?: "",
            playlists = playlists
        )
    }

    private fun Element.parsePlaylists(): List<GeneratedPlaylistsCatalogBlock.Playlist> {
        // Each card goes through its own runSafely call, so one malformed card is dropped while
        // the others are still returned.
        return getElementsByClass(RECOMMENDED_PLAYLIST_CLASS_NAME).mapNotNull { element ->
            return@mapNotNull runSafely { element.parsePlaylist() }
        }
    }

    private fun Element.parsePlaylist(): GeneratedPlaylistsCatalogBlock.Playlist {
        val playlistId = getPlaylistId()

        return GeneratedPlaylistsCatalogBlock.Playlist(
            id = playlistId,
            subTitle = getElementsByClass(RECOMMENDED_PLAYLIST_OWNER_CLASS_NAME).getFirstText(),
            title = getElementsByClass(RECOMMENDED_PLAYLIST_TITLE_CLASS_NAME).getFirstText(),
            image = getElementsByClass(RECOMMENDED_PLAYLIST_COVER_CLASS_NAME).attr("src")
        )
    }

    private fun Element.getPlaylistId(): String {
        // Throws when no element's onclick calls showAudioPlaylist, and the runSafely in
        // parsePlaylists absorbs it.
        val onClick = getElementsByAttributeValueContaining("onclick", "showAudioPlaylist").first()!!

        // Получим строку вида "player.showAudioPlaylist(audioId, -playlist_id, playlist_hash); return false;"
        val onClickAttr = onClick.attr("onclick")
        // The start index points just past the opening parenthesis, so for onclick
        // "showAudioPlaylist(7, -42, h1); return false;" the argument text is "7, -42, h1".
        val argumentsStartIndex = onClickAttr.indexOf("showAudioPlaylist(") + "showAudioPlaylist(".length
        val argumentsEndIndex = onClickAttr.indexOf(")", argumentsStartIndex)

        val playlistCredentialsString = onClickAttr
            .substring(argumentsStartIndex, argumentsEndIndex)
            .replace(" ", "")

        // With spaces removed, "7,-42,h1" splits into three parts and index 1 gives "-42", sign
        // included; fewer than two parts makes this index throw.
        return playlistCredentialsString.split(",")[1]
    }

    private const val RECOMMENDED_PLAYLIST_CLASS_NAME = "RecomsPlaylist"
    private const val RECOMMENDED_PLAYLIST_TITLE_CLASS_NAME = "RecomsPlaylist__title"
    private const val RECOMMENDED_PLAYLIST_OWNER_CLASS_NAME = "RecomsPlaylist__subtitle"
    private const val RECOMMENDED_PLAYLIST_COVER_CLASS_NAME = "RecomsPlaylist__cover"

    private const val GENERATED_PLAYLISTS_CATALOG_BLOCK_CLASS_NAME = "CatalogBlock__playlists_recoms"
}
