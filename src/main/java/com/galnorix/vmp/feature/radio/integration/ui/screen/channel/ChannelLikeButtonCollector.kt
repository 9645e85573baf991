/*
 * Turns each incoming flag into one of two drawable icons and passes the icon on to the wrapped
 * drawable collector.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.ui.R
import kotlinx.coroutines.flow.FlowCollector

class ChannelLikeButtonCollector<T>(private val collector: FlowCollector<DrawableResource>) :
  FlowCollector<T> {
  override suspend fun emit(value: T) {
    collector.emit(
      when (value as Boolean) {
        true -> DrawableResource(R.drawable.a)
        false -> DrawableResource(R.drawable.b)
      }
    )
  }
}
