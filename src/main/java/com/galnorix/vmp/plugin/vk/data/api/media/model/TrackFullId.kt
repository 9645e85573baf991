/*
 * Identifies a track by owner and track id; two instances are equal only when both ids match, and
 * hashCode combines both fields to match.
 */
package com.galnorix.vmp.plugin.vk.data.api.media.model

class TrackFullId(
    val trackId: String,
    val ownerId: String
) {
    /**
     * Gives the same "ownerId_trackId" form that TrackFullIdRawIdSerializer writes.
     */
    override fun toString(): String = "$ownerId" + "_" + "$trackId"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackFullId) return false

        if (trackId != other.trackId) return false
        if (ownerId != other.ownerId) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * trackId.hashCode() + ownerId.hashCode()
    }
}
