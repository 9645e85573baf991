/*
 * Settings screen states: Loading, which the fragment ignores, and Content, holding items to
 * display.
 */
package com.galnorix.vmp.feature.settings.ui.screen

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

internal sealed interface SettingsScreenState {
    data object Loading : SettingsScreenState
    class Content(val items: List<BaseListItem>) : SettingsScreenState
}
