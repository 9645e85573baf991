/*
 * Exposes the shared CurrentTrackUseCase state read-only, so every instance observes the same
 * single global track value.
 */
package com.galnorix.vmp.common.player.data

import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack
import kotlinx.coroutines.flow.StateFlow

class CurrentTrackStateHandlerImpl() : CurrentTrackStateHandler {
    override val trackState: StateFlow<CurrentTrack<MediaTrack>?> = CurrentTrackUseCase.asStateFlow()
}
