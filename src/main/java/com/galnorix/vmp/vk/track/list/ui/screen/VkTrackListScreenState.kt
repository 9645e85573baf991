/*
 * Sealed set of states the track-list screen can show: loaded list items, an empty result with
 * message and image, a failure carrying its Throwable, or the single Loading object.
 */
package com.galnorix.vmp.vk.track.list.ui.screen

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

internal sealed interface VkTrackListScreenState {
    class Content(val content: List<BaseListItem>) : VkTrackListScreenState
    class Empty(val message: TextResource, val image: DrawableResource) : VkTrackListScreenState
    class Error(val error: Throwable) : VkTrackListScreenState
    data object Loading : VkTrackListScreenState
}
