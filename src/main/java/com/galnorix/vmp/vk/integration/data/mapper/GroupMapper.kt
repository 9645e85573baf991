/*
 * Turns the two plugin group API shapes into the matching integration-layer group variants.
 */
package com.galnorix.vmp.vk.integration.data.mapper

import com.galnorix.vmp.plugin.vk.data.model.api.groups.GroupApi
import com.galnorix.vmp.vk.integration.model.VkGroup

internal object GroupMapper {
    /**
     * Renames cover to backgroundImage and flattens the nested counters into audioCount and
     * playlistCount, so counters must be present on the source.
     */
    fun mapExtended(group: GroupApi.Extended) = VkGroup.Extended(
        id = group.id,
        name = group.name,
        isMember = group.isMember,
        image = group.image,
        activity = group.activity,
        memberCount = group.memberCount,
        backgroundImage = group.cover,
        audioCount = group.counters.audios,
        playlistCount = group.counters.playlists,
    )

    /**
     * Carries only the id, name, membership flag and image.
     */
    fun mapBase(group: GroupApi.Base) = VkGroup.Base(
        id = group.id,
        name = group.name,
        isMember = group.isMember,
        image = group.image,
    )
}
