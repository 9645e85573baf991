/*
 * Playlist data whose equality and hash use only id and ownerId, so items differing in title,
 * counts or flags still compare equal.
 */
package defpackage

import java.util.Objects

data class VkPlaylistItem(
    val id: String,
    val ownerId: String,
    val rawId: String,
    val title: String,
    val subTitle: String?,
    val ownerName: String,
    val year: String?,
    val cover: String?,
    val explicit: Boolean,
    val trackCount: Int,
    val isNew: Boolean,
    val accessHash: String?,
    val isOwned: Boolean,
    val isFollowed: Boolean,
    val isAlbum: Boolean
) : SubMarker {
    // Owner id and playlist id joined with an underscore
    val fullId: String = ownerId + "_" + id

    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else if (other !is VkPlaylistItem) {
            false
        } else {
            (other as VkPlaylistItem).id == this.id && (other as VkPlaylistItem).ownerId == this.ownerId
        }
    }

    /**
     * Hashes the same two fields that equals compares, so equal items always hash alike in sets
     * and maps.
     */
    override fun hashCode(): Int {
        return Objects.hash(this.id, this.ownerId)
    }
}
