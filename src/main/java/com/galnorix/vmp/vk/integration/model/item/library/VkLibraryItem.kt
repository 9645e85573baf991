/*
 * Models the entries of a music library list: blocks whose kind is told apart only by subclass,
 * single remote tracks, and a shuffle-all button carrying a hash.
 */
package com.galnorix.vmp.vk.integration.model.item.library

import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

sealed interface VkLibraryItem {

    sealed class Block(val id: String) : VkLibraryItem {

        class Artists(id: String) : Block(id)

        class AlbumsAndPlaylists(id: String) : Block(id)

        class Recent(id: String) : Block(id)
    }

    class Track(val track: VkTrackRemote) : VkLibraryItem {
        /**
         * Equality and hash depend only on the wrapped track, so two wrappers of equal tracks are
         * treated as the same item.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Track) return false
            return other.track == track
        }

        override fun hashCode(): Int {
            return track.hashCode()
        }

    }

    class ShuffleAllButton(val shuffleAllHash: String) : VkLibraryItem

}
