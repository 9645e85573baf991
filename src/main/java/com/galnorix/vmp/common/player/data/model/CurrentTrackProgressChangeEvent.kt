/*
 * Pairs a progress snapshot with whether the user caused the change.
 */
package com.galnorix.vmp.common.player.data.model

class CurrentTrackProgressChangeEvent(
    val trackCurrentProgress: TrackCurrentProgress,
    val fromUser: Boolean,
)
