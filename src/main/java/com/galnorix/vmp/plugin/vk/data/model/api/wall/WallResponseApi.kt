/*
 * Models one page of wall results: the posts under "items", plus users, groups and artists for the
 * owners those posts refer to. Missing owner lists fall back to the CommonOwnerDataResponseApi
 * defaults. "next_from" becomes offset, the cursor for the next page, and is empty when absent.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.wall

import com.galnorix.vmp.common.serialization.utils.SafeListSerializer
import com.galnorix.vmp.plugin.vk.data.model.api.artist.ArtistInfoApi
import com.galnorix.vmp.plugin.vk.data.model.api.common.CommonOwnerDataResponseApi
import com.galnorix.vmp.plugin.vk.data.model.api.common.CommonPaginatedResponseApi
import com.galnorix.vmp.plugin.vk.data.model.api.groups.GroupApi
import com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each owner list is decoded with SafeListSerializer, while posts use the default list serializer.
 */
@Serializable
class WallResponseApi(
    @SerialName("items")
    val posts: List<WallPostApi>,
    @Serializable(with = SafeListSerializer::class)
    override val artists: List<ArtistInfoApi> = CommonOwnerDataResponseApi.defaultArtists(),
    @Serializable(with = SafeListSerializer::class)
    override val groups: List<GroupApi.Base> = CommonOwnerDataResponseApi.defaultGroups(),
    @SerialName("profiles")
    @Serializable(with = SafeListSerializer::class)
    override val users: List<UserApi.Base> = CommonOwnerDataResponseApi.defaultUsers(),
    @SerialName("next_from")
    override val offset: String = "",
): CommonOwnerDataResponseApi, CommonPaginatedResponseApi
