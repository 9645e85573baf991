package com.galnorix.vmp.youtube.integration.mapper

import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.vmp.youtube.integration.model.item.YouTubeArtistItem

internal object ArtistMapper {

    /**
     * The artist's name becomes title, subtitle becomes subTitle and image becomes cover.
     */
    fun map(artist: ContentItem.Artist): YouTubeArtistItem {
        return YouTubeArtistItem(
            id = artist.id,
            name = artist.name,
            subtitle = artist.subtitle,
            image = artist.image,
        )
    }
}
