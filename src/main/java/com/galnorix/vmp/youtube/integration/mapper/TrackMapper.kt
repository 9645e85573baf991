/*
 * Builds a YouTubeTrackItem from a plugin track: scalar fields are copied, isExplicit and isLocked
 * become explicit and locked, and the owner goes through ContentOwnerMapper.
 */
package com.galnorix.vmp.youtube.integration.mapper

import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.vmp.youtube.integration.model.item.YouTubeTrackItem

internal object TrackMapper {

    fun map(track: ContentItem.Track): YouTubeTrackItem {
        return YouTubeTrackItem(
            id = track.id,
            title = track.title,
            owner = ContentOwnerMapper.map(track.owner),
            cover = track.cover,
            duration = track.duration,
            explicit = track.isExplicit,
            locked = track.isLocked
        )
    }
}
