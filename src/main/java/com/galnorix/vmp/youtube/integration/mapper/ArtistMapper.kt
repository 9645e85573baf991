/*
 * Converts a plugin artist item into the app's YouTubeArtistItem for the artist branch of
 * ContentBlockMapper.mapItems.
 */
package com.galnorix.vmp.youtube.integration.mapper

import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.vmp.youtube.integration.model.item.YouTubeArtistItem

internal object ArtistMapper {

    /**
     * name, subtitle and image are passed through unchanged.
     */
    fun map(artist: ContentItem.Artist): YouTubeArtistItem {
        // The id is copied as is too, so the plugin's id stays the item's id.
        return YouTubeArtistItem(
            id = artist.id,
            name = artist.name,
            subtitle = artist.subtitle,
            image = artist.image,
        )
    }
}
