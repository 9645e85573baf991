/*
 * Immutable playlist model holding identity, display text, access and edit hashes, status flags,
 * counters, and its tracks and artists.
 */
package com.galnorix.vmp.plugin.vk.data.model

import com.galnorix.vmp.plugin.vk.data.model.content.ArtistInfo
import com.galnorix.vmp.plugin.vk.data.model.content.Track

/**
 * This is a plain class, not a data class, so equality is by reference. artistList and several
 * text fields may be null; trackList may not.
 */
class Playlist(
    val id: String,
    val ownerId: String,
    val title: String,
    val subTitle: String?,
    val ownerName: String?,
    val description: String?,
    val info: String?,
    val cover: String,
    val accessHash: String?,
    val editHash: String?,
    val followHash: String,
    val isOfficial: Boolean,
    val isExplicit: Boolean,
    val isFollowed: Boolean,
    val isGenerated: Boolean,
    val trackList: List<Track>,
    val artistList: List<ArtistInfo>?,
    val lastUpdateTime: Long,
    val playsCount: Int,
) {
}
