/*
 * Holds immutable playlist identifiers plus optional display fields, defaulting to null.
 */
package defpackage

class PlaylistSummary(
    val id: String,
    val ownerId: String,
    val accessHash: String?,
    val title: String? = null,
    val ownerName: String? = null,
    val coverUrl: String? = null
) : Component
