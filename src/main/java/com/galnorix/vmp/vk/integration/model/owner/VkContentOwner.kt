/*
 * Models the owner of content as one of three closed cases: a user, a group or an artist. Each
 * case wraps its model and exposes a common id and display name. Because the interface is sealed,
 * a when over it can be exhaustive.
 */
package com.galnorix.vmp.vk.integration.model.owner

import com.galnorix.vmp.vk.integration.model.VkGroup
import com.galnorix.vmp.vk.integration.model.VkUser
import com.galnorix.vmp.vk.integration.model.artist.VkArtistInfo

sealed interface VkContentOwner {
    val id: String
    val name: String

    class User(
        val user: VkUser
    ) : VkContentOwner {
        override val id: String = user.id
        /**
         * First and last names are joined with one space, e.g. first A and last B give "A B".
         */
        override val name: String = "${user.firstName} ${user.lastName}"
    }

    class Group(
        val group: VkGroup
    ) : VkContentOwner {
        override val id: String = group.id
        override val name: String = group.name
    }

    class Artist(
        val artist: VkArtistInfo
    ) : VkContentOwner {
        override val id: String = artist.id
        override val name: String = artist.name
    }


}
