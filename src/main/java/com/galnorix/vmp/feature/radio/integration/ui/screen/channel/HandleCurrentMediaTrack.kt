/*
 * Refreshes only the play button icon whenever a current track arrives.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack

private suspend fun RadioChannelDetailsViewModel.handleCurrentMediaTrack(
  track: CurrentTrack<MediaTrack>
) {
  // Does nothing unless the screen already shows Content, so this never builds a new state.
  val state = state.value as? RadioChannelDetailsState.Content ?: return
  updateState(state.copy(playButtonIcon = loadLikeIcon()))
}
