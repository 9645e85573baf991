/*
 * Maps the VkAccountSettingsDirection type to an adapter that turns such a direction into a dialog
 * screen showing the account settings bottom sheet.
 */
package com.galnorix.vmp.feature.vk.accout.settings.navigation

import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.feature.vk.accout.settings.screen.VkAccountSettingsBottomSheet
import com.galnorix.vmp.vk.navigation.account.VkAccountSettingsDirection

private val screenAdapters = mapOf(
    VkAccountSettingsDirection::class to DataScreenAdapter<VkAccountSettingsDirection> {
        createScreen(it)
    }
)

/**
 * Returns the same map instance on every call, since the map is built once when the file's
 * top-level properties are initialized.
 */
internal fun getScreenAdapters() = screenAdapters

private fun createScreen(direction: VkAccountSettingsDirection): Screen = dialogScreen {
    createBottomSheet()
}

private fun createBottomSheet(): DialogFragment {
    return VkAccountSettingsBottomSheet()
}
