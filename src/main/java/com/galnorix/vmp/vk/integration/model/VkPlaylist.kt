/*
 * Holds one playlist's metadata, track list, optional artist list and hash strings, with
 * hand-written equals, hashCode and toString that work like a data class over all nineteen
 * constructor properties. equals and hashCode read the same fields, so equal playlists always
 * produce equal hashes and can serve as set or map keys.
 */
package com.galnorix.vmp.vk.integration.model

import com.galnorix.vmp.vk.integration.model.track.VkTrack

class VkPlaylist(
    val id: String,
    val ownerId: String,
    val title: String,
    val ownerName: String?,
    val subTitle: String?,
    val description: String?,
    val info: String?,
    val cover: String?,
    val isExplicit: Boolean,
    val editHash: String?,
    val accessHash: String?,
    val followHash: String,
    val isFollowed: Boolean,
    val isGenerated: Boolean,
    val isOfficial: Boolean,
    val trackList: List<VkTrack?>,
    val artistList: List<VkTrack.ArtistInfo?>?,
    val lastUpdateTime: Long,
    val playsCount: Int,
) {
    /**
     * Returns true only when every property matches. Lists compare element by element, so two
     * playlists whose tracks are equal and in the same order match even when they are different
     * list objects. A null artistList only equals another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkPlaylist) return false

        if (id != other.id) return false
        if (ownerId != other.ownerId) return false
        if (title != other.title) return false
        if (ownerName != other.ownerName) return false
        if (subTitle != other.subTitle) return false
        if (description != other.description) return false
        if (info != other.info) return false
        if (cover != other.cover) return false
        if (isExplicit != other.isExplicit) return false
        if (editHash != other.editHash) return false
        if (accessHash != other.accessHash) return false
        if (followHash != other.followHash) return false
        if (isFollowed != other.isFollowed) return false
        if (isGenerated != other.isGenerated) return false
        if (isOfficial != other.isOfficial) return false
        if (trackList != other.trackList) return false
        if (artistList != other.artistList) return false
        if (lastUpdateTime != other.lastUpdateTime) return false
        if (playsCount != other.playsCount) return false

        return true
    }

    /**
     * Folds each field in with result = 31 * result + fieldHash, and a null field contributes 0
     * (ownerName through Kotlin's nullable hashCode extension). Int overflow wraps silently.
     * Example: if id hashes to 1 and ownerId to 2, result is 31 * 1 + 2 = 33 after two steps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + ownerName.hashCode()
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + isExplicit.hashCode()
        result = 31 * result + (editHash?.hashCode() ?: 0)
        result = 31 * result + (accessHash?.hashCode() ?: 0)
        result = 31 * result + followHash.hashCode()
        result = 31 * result + isFollowed.hashCode()
        result = 31 * result + isGenerated.hashCode()
        result = 31 * result + isOfficial.hashCode()
        result = 31 * result + trackList.hashCode()
        result = 31 * result + (artistList?.hashCode() ?: 0)
        result = 31 * result + lastUpdateTime.hashCode()
        result = 31 * result + playsCount
        return result
    }

    /**
     * Prints the whole track list and every hash, so the string grows with the number of tracks.
     */
    override fun toString(): String {
        return "VkPlaylist(id=$id, ownerId=$ownerId, title=$title, ownerName=$ownerName, subTitle=$subTitle, description=$description, info=$info, cover=$cover, isExplicit=$isExplicit, editHash=$editHash, accessHash=$accessHash, followHash=$followHash, isFollowed=$isFollowed, isGenerated=$isGenerated, isOfficial=$isOfficial, trackList=$trackList, artistList=$artistList, lastUpdateTime=$lastUpdateTime, playsCount=$playsCount)"
    }
}
