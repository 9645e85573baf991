/*
 * Picks the owner of a piece of content by searching the artists, groups and users in a shared
 * owner response for a matching id, in that order. If nothing matches, it falls back to the first
 * main artist.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.owner

import com.galnorix.vmp.plugin.vk.data.model.api.artist.ArtistInfoApi
import com.galnorix.vmp.plugin.vk.data.model.api.common.CommonOwnerDataResponseApi
import com.galnorix.vmp.plugin.vk.data.model.api.groups.GroupApi
import com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi
import com.galnorix.vmp.plugin.vk.data.model.content.ContentOwner

object ContentOwnerMapper {
    fun resolveOwner(
        ownerId: String,
        response: CommonOwnerDataResponseApi,
        mainArtistList: List<ArtistInfoApi>,
    ): ContentOwner? {
        // The search order sets precedence. If the same id appears as both a group and a user, the
        // Group wins. If there is no match and mainArtistList is empty, the result is null.
        val artistApi = response.artists.find { it.id == ownerId }
        if (artistApi != null) return ContentOwner.Artist(artistApi)

        val groupApi = response.groups.find { it.id == ownerId }
        if (groupApi != null) return ContentOwner.Group(groupApi)

        val userApi = response.users.find { it.id == ownerId }
        if (userApi != null) return ContentOwner.User(userApi)

        return mainArtistList.firstOrNull()?.let { ContentOwner.Artist(it) }
    }
}
