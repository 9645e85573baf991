/*
 * Pairs a track with a cover URL found for it.
 */
package com.galnorix.vmp.common.player.data.model

class PlayerTrackCustomCover(
    val track: MediaTrack,
    val coverUrl: String
)
