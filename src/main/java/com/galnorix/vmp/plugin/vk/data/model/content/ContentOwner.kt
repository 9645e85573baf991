/*
 * Wraps a content owner as a group, an artist or a user, each carrying its API model.
 */
package com.galnorix.vmp.plugin.vk.data.model.content

import com.galnorix.vmp.plugin.vk.data.model.api.artist.ArtistInfoApi
import com.galnorix.vmp.plugin.vk.data.model.api.groups.GroupApi
import com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi

/**
 * Sealed, so a when over owners needs no else branch.
 */
sealed interface ContentOwner {
    class Group(val group: GroupApi.Base) : ContentOwner
    class Artist(val artist: ArtistInfoApi) : ContentOwner
    class User(val user: UserApi.Base) : ContentOwner
}
