/*
 * Maps a JSON item into a user profile, using column 0 for the name, the secondary text for the
 * nickname, plus the browse endpoint id and thumbnail.
 */
package com.galnorix.plugin.youtube.data.mapper.item

import com.galnorix.plugin.youtube.data.content.item.ContentItem
import com.galnorix.plugin.youtube.data.mapper.CommonDataMapping
import com.galnorix.plugin.youtube.data.mapper.CommonMapping
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemImageMapper
import com.galnorix.plugin.youtube.data.mapper.item.data.ItemTitleMapper
import kotlinx.serialization.json.JsonObject

object UserProfileItemMapper {

    /**
     * No read is guarded, so a failing helper, such as a thumbnail lookup on an empty array, fails
     * the mapping.
     */
    fun mapUserProfile(item: JsonObject): ContentItem.UserProfile {
        return ContentItem.UserProfile(
            id = CommonDataMapping.getEndpointBrowseId(item),
            name = ItemTitleMapper.readTitle(item),
            nickName = CommonMapping.getSecondaryText(item),
            image = ItemImageMapper.extractThumbnailUrl(item),
        )
    }

}
