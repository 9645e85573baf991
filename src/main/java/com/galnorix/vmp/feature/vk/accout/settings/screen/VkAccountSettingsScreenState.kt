/*
 * States the bottom sheet reacts to: it ignores Idle, Content carries the list items to show, and
 * Error carries the failure.
 */
package com.galnorix.vmp.feature.vk.accout.settings.screen

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

internal sealed interface VkAccountSettingsScreenState {
    data object Idle : VkAccountSettingsScreenState
    class Content(val items: List<BaseListItem>) : VkAccountSettingsScreenState
    class Error(val error: Throwable) : VkAccountSettingsScreenState
}
