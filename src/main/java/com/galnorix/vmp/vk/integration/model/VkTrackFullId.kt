/*
 * Identifies a track by track id and owner id, with value equality and hashing over both ids.
 */
package com.galnorix.vmp.vk.integration.model

class VkTrackFullId(val trackId: String, val ownerId: String) {
    /**
     * Rebuilt on each read with the owner first, e.g. trackId "5" and ownerId "12" give "12_5".
     */
    val fullId: String get() = "${ownerId}_${trackId}"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkTrackFullId) return false

        if (trackId != other.trackId) return false
        if (ownerId != other.ownerId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackId.hashCode()
        result = 31 * result + ownerId.hashCode()
        return result
    }

    override fun toString(): String {
        return "VkTrackFullId(trackId=$trackId, ownerId=$ownerId)"
    }
}
