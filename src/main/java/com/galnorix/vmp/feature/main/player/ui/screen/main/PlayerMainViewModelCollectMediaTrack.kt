/*
 * Passes each track of the given flow to handleMediaTrack, in order, until the flow ends.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import com.galnorix.vmp.common.player.data.model.MediaTrack
import kotlinx.coroutines.flow.Flow

private suspend fun PlayerMainViewModel.collectMediaTrack(trackFlow: Flow<MediaTrack>) {
    trackFlow.collect(::handleMediaTrack)
}
