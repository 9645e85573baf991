/*
 * Extension that turns a ContentOwner into a VkContentOwner by its kind, wrapping the converted
 * artist, group or user in the matching Vk variant.
 */
package com.galnorix.vmp.vk.integration.data.mapper.owner

import com.galnorix.vmp.plugin.vk.data.model.content.ContentOwner
import com.galnorix.vmp.vk.integration.api.mapper.toVkUserBase
import com.galnorix.vmp.vk.integration.data.mapper.GroupMapper
import com.galnorix.vmp.vk.integration.data.mapper.artist.map
import com.galnorix.vmp.vk.integration.model.owner.VkContentOwner

fun ContentOwner.mapContentOwner(): VkContentOwner {
    // Each branch uses its own converter: the imported artist map extension, GroupMapper.mapBase
    // and toVkUserBase.
    return when (this) {
        is ContentOwner.Artist -> {
            VkContentOwner.Artist(artist.map())
        }
        is ContentOwner.Group -> {
            VkContentOwner.Group(GroupMapper.mapBase(group))
        }
        is ContentOwner.User -> {
            VkContentOwner.User(user.toVkUserBase())
        }
    }
}
