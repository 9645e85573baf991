/*
 * Data class for one artist's profile, follow state and hash, and untyped content entries.
 */
package com.galnorix.vmp.vk.integration.model

data class VkArtistPage(
    val artistId: String,
    val artistNickName: String,
    val artistName: String,
    val image: String?,
    val isFollowing: Boolean,
    val followingHash: String,
    val content: List<Any?>,
)
