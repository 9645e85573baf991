/*
 * Describes a playlist as one immutable record: its identity, the original it points to, owner,
 * counters, cover, optional track ids and a kind. The kind is sealed: a plain playlist, a
 * generated list with an optional subtitle, or an album with release details and artists.
 */
package com.galnorix.vmp.vk.integration.model.playlist

import com.galnorix.vmp.vk.integration.model.artist.VkArtistInfo
import com.galnorix.vmp.vk.integration.model.owner.VkContentOwner
import com.galnorix.vmp.vk.integration.model.photo.VkPhoto

data class VkPlaylistInfo(
    val id: String,
    val ownerId: String,
    val original: Original,
    val originalOwner: VkContentOwner?,
    val title: String,
    val description: String?,
    val isExplicit: Boolean,
    val trackCount: Int,
    val followers: Int,
    val listenCount: Int,
    val durationSeconds: Int,
    val cover: VkPhoto?,
    val accessKey: String?,
    val isFollowing: Boolean,
    val trackIds: List<com.galnorix.vmp.vk.integration.model.track.VkAudioId>?,
    val type: Type,
    val canEdit: Boolean,
    val updateTime: Long
) {
    /**
     * A plain class rather than a data class, so the enclosing data class compares this field by
     * reference when checking equality.
     */
    class Original(
        val playlistId: String,
        val ownerId: String,
        val accessKey: String?
    )

    sealed interface Type {
        data object Playlist : Type

        class Generated(
            val subtitle: String?
        ) : Type

        class Album(
            val type: Kind,
            val year: Int,
            val genre: String?,
            val mainArtists: List<VkArtistInfo>,
            val featuredArtists: List<VkArtistInfo>
        ) : Type {
            /**
             * Computed once per instance: main artists first, then featured ones, with duplicates
             * kept.
             */
            val allArtists: List<VkArtistInfo> = mainArtists + featuredArtists

            enum class Kind {
                ALBUM,
                COLLECTION,
                EP,
                SINGLE
            }
        }
    }
}
