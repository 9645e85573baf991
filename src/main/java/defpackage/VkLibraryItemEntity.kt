/*
 * Defines the serializable item kinds of a library list: a shuffle-all button carrying a hash,
 * three kinds of block that each carry an id, and a wrapper around a track. Only Track overrides
 * equality; the other classes compare by reference.
 */
package defpackage

import java.util.Objects
import kotlinx.serialization.Serializable

@Serializable
sealed interface VkLibraryItemEntity {
    @Serializable
    class ShuffleAllButton(val shuffleAllHash: String) : VkLibraryItemEntity

    @Serializable
    sealed interface Block : VkLibraryItemEntity {
        val id: String

        @Serializable
        class Recent(override val id: String) : Block

        @Serializable
        class AlbumsAndPlaylists(override val id: String) : Block

        @Serializable
        class Artists(override val id: String) : Block
    }

    @Serializable
    class Track(val track: VkTrackEntity) : VkLibraryItemEntity {
        // Tracks are equal when both identifying fields of the wrapped track match
        override fun equals(other: Any?) = other is Track
                && other.track.id == track.id
                && other.track.ownerId == track.ownerId

        /**
         * Hashes the same two fields that equals compares, so tracks that are equal also hash
         * alike.
         */
        override fun hashCode() = Objects.hash(track.id, track.ownerId)
    }
}
