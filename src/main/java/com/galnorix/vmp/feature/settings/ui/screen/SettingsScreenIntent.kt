/*
 * Defines the user actions the settings fragment sends to its view model, each carrying the list
 * item that was tapped.
 */
package com.galnorix.vmp.feature.settings.ui.screen

import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.feature.settings.ui.screen.adapter.model.ItemAccountProfileUi

internal sealed interface SettingsScreenIntent {
    class OnSimpleValueItemClick(val item: ItemCommonContentListCardElementUi.General.Simple) : SettingsScreenIntent
    class OnAccountProfileLogoutClick(val item: ItemAccountProfileUi) : SettingsScreenIntent
}
