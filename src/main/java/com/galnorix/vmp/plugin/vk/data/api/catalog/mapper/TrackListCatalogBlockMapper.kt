/*
 * Recognises a block holding an element whose data-type matches music_audios and that also passes
 * hasHeader. It then hands the whole block to TrackHtmlMapper to build a TrackListCatalogBlock.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog.mapper

import com.galnorix.vmp.plugin.vk.data.mapper.track.TrackHtmlMapper
import com.galnorix.vmp.plugin.vk.data.model.catalog.TrackListCatalogBlock
import org.jsoup.nodes.Element

object TrackListCatalogBlockMapper : BaseCatalogPageBlockMapper<TrackListCatalogBlock>() {
    override fun matches(element: Element): Boolean = element
        .getElementsByAttributeValueMatching(TRACK_LIST_DATA_TYPE_ATTR_NAME, TRACK_LIST_DATA_TYPE_ATTR_VALUE)
        .isNotEmpty() && element.hasHeader()

    override fun parseBlock(id: String, element: Element): TrackListCatalogBlock? {
        // An empty track list yields null, so a matched block without tracks produces no block; a
        // null title becomes an empty string.
        val tracks = TrackHtmlMapper.mapAll(element).takeIf { it.isNotEmpty() } ?: return null

        return TrackListCatalogBlock(
            id = id,
            showAllHash = element.getNextBlockId(),
            title = element.getTitle() ?: "",
            trackList = tracks,
        )
    }

    private const val TRACK_LIST_DATA_TYPE_ATTR_NAME = "data-type"
    private const val TRACK_LIST_DATA_TYPE_ATTR_VALUE = "music_audios"
}
