/*
 * Tells whether a current-track change replaces the track or updates it; in both cases the track
 * may be null.
 */
package com.galnorix.vmp.common.player.data.model

sealed interface CurrentTrackChange {
    val track: MediaTrack?

    class Replace(override val track: MediaTrack?): CurrentTrackChange
    class Update(override val track: MediaTrack?): CurrentTrackChange
}
