/*
 * Publishes a channel's track history to historyFlow as either an Empty state or a Content state.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.vmp.feature.radio.integration.ui.screen.mapper.RadioTrackToUiMapper
import com.galnorix.vmp.feature.radio.intergration.model.RadioTrack

private suspend fun RadioChannelDetailsViewModel.handleHistory(list: List<RadioTrack>) {
  list.replaceAllWith(history)
  // An empty list yields Empty. Otherwise each track is mapped through RadioTrackToUiMapper, and
  // list order is kept.
  historyFlow.emit(
    if (list.isEmpty()) RadioChannelHistoryState.Empty
    else RadioChannelHistoryState.Content(list.map { RadioTrackToUiMapper.toUi(it) }),
  )
}
