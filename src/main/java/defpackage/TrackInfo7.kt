/*
 * Holds a track's id, owner, title and nullable cover as a Component.
 */
package defpackage

class TrackInfo7(
    val trackId: String,
    val trackOwnerId: String,
    val trackTitle: String,
    val trackOwnerName: String,
    val trackCover: String?,
) : Component
