/*
 * Contract for responses that carry lists of artists, groups and users, with empty-list defaults
 * for implementers.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.common

import com.galnorix.vmp.plugin.vk.data.model.api.artist.ArtistInfoApi
import com.galnorix.vmp.plugin.vk.data.model.api.groups.GroupApi
import com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi

interface CommonOwnerDataResponseApi {
    val artists: List<ArtistInfoApi>

    /**
     * Groups and users are typed to their Base variants rather than to the outer types.
     */
    val groups: List<GroupApi.Base>

    val users: List<UserApi.Base>

    companion object {
        // Empty defaults, so implementers can use these for an absent section.
        fun defaultArtists() = emptyList<ArtistInfoApi>()
        fun defaultGroups() = emptyList<GroupApi.Base>()
        fun defaultUsers() = emptyList<UserApi.Base>()
    }
}
