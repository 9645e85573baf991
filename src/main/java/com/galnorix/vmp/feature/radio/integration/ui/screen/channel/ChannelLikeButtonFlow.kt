/*
 * Presents a Boolean flow as a flow of drawables. Each collection collects the source through
 * ChannelLikeButtonCollector, which converts values one by one as they arrive.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelLikeButtonFlow(private val flow: Flow<Boolean>) : Flow<DrawableResource> {
  override suspend fun collect(collector: FlowCollector<DrawableResource>) {
    flow.collect(ChannelLikeButtonCollector<Boolean>(collector))
  }
}
