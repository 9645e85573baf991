/*
 * Read-only contract that exposes the current track as a StateFlow, which is null when no track is
 * set.
 */
package com.galnorix.vmp.common.player.data

import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack
import kotlinx.coroutines.flow.StateFlow

interface CurrentTrackStateHandler {
    val trackState: StateFlow<CurrentTrack<MediaTrack>?>
}
