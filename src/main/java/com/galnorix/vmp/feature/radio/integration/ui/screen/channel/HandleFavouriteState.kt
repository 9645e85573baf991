/*
 * Puts a new like button icon into the existing Content state.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource

private suspend fun RadioChannelDetailsViewModel.handleFavouriteState(icon: DrawableResource) {
  // If no Content state exists yet, the icon is dropped.
  val state = state.value as? RadioChannelDetailsState.Content ?: return
  updateState(state.copy(likeButtonIcon = icon))
}
