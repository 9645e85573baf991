/*
 * Models the serializable entries of a VK library list: block sections keyed by a string id,
 * single tracks, and a shuffle-all button.
 */
package com.galnorix.vmp.feature.vk.database.entity.library

import com.galnorix.vmp.feature.vk.database.entity.track.VkTrackEntity
import kotlinx.serialization.Serializable
import java.util.Objects

@Serializable
sealed interface VkLibraryItemEntity {
    @Serializable
    sealed interface Block : VkLibraryItemEntity {
        /**
         * As plain classes, blocks with equal ids are equal only when they are the same instance.
         */
        @Serializable
        class AlbumsAndPlaylists(val id: String) : Block

        @Serializable
        class Recent(val id: String) : Block

        @Serializable
        class Artists(val id: String) : Block
    }

    @Serializable
    class Track(val track: VkTrackEntity) : VkLibraryItemEntity {
        /**
         * Tracks match on id plus ownerId alone, ignoring other fields; hashCode hashes that same
         * pair to stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            return other is Track && other.track.id == track.id && other.track.ownerId == track.ownerId
        }

        override fun hashCode(): Int = Objects.hash(track.id, track.ownerId)
    }

    @Serializable
    class ShuffleAllButton(val shuffleAllHash: String) : VkLibraryItemEntity
}
