/*
 * Finds this screen's channel in a list by matching its id.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo

private suspend fun RadioChannelDetailsViewModel.handleCustomChannelList(
  channels: List<RadioChannelInfo>
) {
  val info = channels.find { it.id == screenParams.channelId }
  // A missing id dismisses the screen, while a match fills the Content state.
  if (info == null) sendEffect(RadioChannelScreenEffect.Dismiss)
  else handleChannelInfo(info)
}
