/*
 * Search screen states: idle and loading singletons, content holding the list items to show, and
 * error carrying the failure.
 */
package com.galnorix.vmp.vk.search.ui.screen

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

internal interface VkSearchScreenState {

    data object Idle : VkSearchScreenState

    data object Loading : VkSearchScreenState

    class Content(
        val content: List<BaseListItem>,
    ) : VkSearchScreenState

    class Error(val error: Throwable) : VkSearchScreenState
}
