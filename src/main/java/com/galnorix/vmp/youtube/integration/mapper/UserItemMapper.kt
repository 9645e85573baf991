/*
 * Converts a plugin user profile into a YouTubeUserItem for the user branch of
 * ContentBlockMapper.mapItems.
 */
package com.galnorix.vmp.youtube.integration.mapper

import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.vmp.youtube.integration.model.item.YouTubeUserItem

internal object UserItemMapper {

    /**
     * name and nickName are passed through unchanged.
     */
    fun map(userProfile: ContentItem.UserProfile): YouTubeUserItem {
        // The id and image are copied directly as well, so no field is changed.
        return YouTubeUserItem(
            id = userProfile.id,
            name = userProfile.name,
            nickName = userProfile.nickName,
            image = userProfile.image
        )
    }
}
