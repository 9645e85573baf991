package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.ui.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Uses the same drawable that ChannelLikeButtonCollector shows for false.
 */
private suspend fun channelLikeButtonStateDefault(collector: FlowCollector<DrawableResource>) {
  // The default icon is built but not emitted.
  DrawableResource(R.drawable.b)
}
