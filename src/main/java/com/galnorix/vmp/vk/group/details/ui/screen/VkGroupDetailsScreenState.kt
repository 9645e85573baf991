/*
 * Holds the details screen's three states: loading, error, or content with a title and the list
 * items to render.
 */
package com.galnorix.vmp.vk.group.details.ui.screen

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

sealed interface VkGroupDetailsScreenState {

    data object Loading: VkGroupDetailsScreenState
    class Error: VkGroupDetailsScreenState
    class Content(
        val screenTitle: TextResource,
        val content: List<BaseListItem>
    ): VkGroupDetailsScreenState

}
