/*
 * Navigation targets for similar-track lists, in three variants: one built from a track and its
 * owner, one from an artist, and one from a titled track.
 */
package com.galnorix.vmp.vk.navigation.track

import com.galnorix.vmp.common.navigation.entity.Direction

sealed interface VkSimilarTracksDirection : Direction {

    class ForTrack(
        val trackTitle: String,
        val ownerName: String,
        val trackId: String,
        val ownerId: String
    ) : VkSimilarTracksDirection

    class ForArtist(val title: String, val artistId: String) : VkSimilarTracksDirection

    class SimilarTracks(
        val title: String,
        val trackId: String,
        val ownerId: String
    ) : VkSimilarTracksDirection
}
