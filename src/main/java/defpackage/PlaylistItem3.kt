/*
 * Holds one playlist or album entry's identifiers, display text, cover, track count, and its
 * explicit, new, owned and followed flags.
 */
package defpackage

class PlaylistItem3 constructor(
    val id: String,
    val ownerId: String,
    val rawId: String,
    val title: String,
    val subTitle: String?,
    val ownerName: String,
    val year: String?,
    val cover: String?,
    val trackCount: Int,
    val explicit: Boolean,
    val isNew: Boolean,
    val accessHash: String?,
    val isOwned: Boolean,
    val isFollowed: Boolean,
    val isAlbum: Boolean
)
