/*
 * UI events the bottom sheet sends to the view model: a tap on a simple list item, or a switch
 * item's new checked value.
 */
package com.galnorix.vmp.feature.vk.accout.settings.screen

import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi

internal sealed interface VkAccountSettingsScreenIntent {
    class OnItemClick(val item: ItemCommonContentListCardElementUi.General.Simple) : VkAccountSettingsScreenIntent
    class OnSwitchCheckedChange(
        val item: ItemCommonContentListCardElementUi.General.Switch,
        val isChecked: Boolean
    ) : VkAccountSettingsScreenIntent
}
