/*
 * Describes a group as a serializable sealed type: Base holds the id, name, membership flag and
 * image common to both shapes, and Extended adds activity, member count, counters and a cover URL.
 * GroupIdSerializer turns the id into a string, and GroupBackgroundCoverSerializer reduces the
 * cover object to one URL.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.groups

import com.galnorix.core.utils.serialization.CommonBooleanFromIntSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class GroupApi {
    abstract val id: String
    abstract val name: String
    abstract val isMember: Boolean
    abstract val image: String

    @Serializable
    data class Base(
        @Serializable(with = GroupIdSerializer::class)
        override val id: String,
        override val name: String,
        @SerialName("is_member")
        @Serializable(with = CommonBooleanFromIntSerializer::class)
        override val isMember: Boolean = false,
        @SerialName("photo_200")
        override val image: String = "",
    ) : GroupApi()

    /**
     * Here activity and members_count have no defaults, so decoding fails without them; absent
     * is_member, photo_200, counters and cover become false, an empty string, zero counts and
     * null.
     */
    @Serializable
    data class Extended(
        @Serializable(with = GroupIdSerializer::class)
        override val id: String,
        override val name: String,
        @SerialName("is_member")
        @Serializable(with = CommonBooleanFromIntSerializer::class)
        override val isMember: Boolean = false,
        @SerialName("photo_200")
        override val image: String = "",
        val activity: String,
        @SerialName("members_count")
        val memberCount: Int,
        val counters: CountersApi = CountersApi(
            audios = 0,
            playlists = 0
        ),
        @Serializable(with = GroupBackgroundCoverSerializer::class)
        val cover: String? = null,
    ) : GroupApi()
}
