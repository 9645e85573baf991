/*
 * Returns the first item whose key matches by scanning the settings in order, or null when nothing
 * matches or the list is empty; Java callers reach it through the named file class.
 */
@file:JvmName("VkAccountPrivacySettingsKt")

package com.galnorix.vmp.vk.integration.model.account

import com.galnorix.vmp.vk.integration.utils.VkApiConstants

fun VkAccountPrivacySettings.findItem(
    key: VkApiConstants.Account.Privacy.Key,
): VkAccountPrivacySettings.Item? {
    settings.forEach { item ->
        if (item.key == key) return item
    }
    return null
}
