/*
 * Models the response for a playlist fetched by id: its info, total duration, track ids, and the
 * artists, groups and profiles it references. Implementing CommonOwnerDataResponseApi lets code
 * that resolves owners through that interface use this response.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.playlist

import com.galnorix.vmp.common.serialization.utils.SafeListSerializer
import com.galnorix.vmp.plugin.vk.data.model.api.artist.ArtistInfoApi
import com.galnorix.vmp.plugin.vk.data.model.api.audio.AudioIdApi
import com.galnorix.vmp.plugin.vk.data.model.api.common.CommonOwnerDataResponseApi
import com.galnorix.vmp.plugin.vk.data.model.api.groups.GroupApi
import com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing duration decodes to 0 and a missing audio_ids to null, while absent owner lists fall
 * back to the CommonOwnerDataResponseApi defaults; profiles is read into users.
 */
@Serializable
class PlaylistByIdResponseApi(
    val playlist: PlaylistInfoApi,
    @SerialName("duration")
    val durationSeconds: Int = 0,
    @SerialName("audio_ids")
    @Serializable(with = SafeListSerializer::class)
    val trackIds: List<AudioIdApi>? = null,
    @Serializable(with = SafeListSerializer::class)
    override val artists: List<ArtistInfoApi> = CommonOwnerDataResponseApi.defaultArtists(),
    @Serializable(with = SafeListSerializer::class)
    override val groups: List<GroupApi.Base> = CommonOwnerDataResponseApi.defaultGroups(),
    @SerialName("profiles")
    @Serializable(with = SafeListSerializer::class)
    override val users: List<UserApi.Base> = CommonOwnerDataResponseApi.defaultUsers(),
) : CommonOwnerDataResponseApi
