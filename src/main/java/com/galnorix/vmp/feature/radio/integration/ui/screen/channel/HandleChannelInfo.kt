/*
 * Builds the complete Content state for the channel screen from one RadioChannelInfo and hands it
 * to updateState, replacing whatever state was there before.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import kotlinx.coroutines.flow.first

private suspend fun RadioChannelDetailsViewModel.handleChannelInfo(
  channelInfo: RadioChannelInfo,
  loadedByIdSubtitle: TextResource,
) {
  val info = channelInfo
  // Both icons are resolved before updateState runs, and first() suspends until
  // channelLikeButtonState yields its first value.
  updateState(
    RadioChannelDetailsState.Content(
      channel = info.title,
      image = info.image,
      subtitle = loadedByIdSubtitle,
      color = info.color,
      description = info.description,
      showEditButton = info.isStationUnknown,
      playButtonIcon = loadLikeIcon(),
      likeButtonIcon = channelLikeButtonState.first(),
    )
  )
}
