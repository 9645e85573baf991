/*
 * Converts the API privacy settings payload into VkAccountPrivacySettings. Each API item goes
 * through a key lookup and a category lookup against VkApiConstants. Items with an unknown key are
 * dropped, while an unknown category is kept as OTHER. Only the AUDIO key is recognised, so the
 * result holds at most as many items as the input has AUDIO entries.
 */
@file:JvmName("VkGetAccountPrivacySettingsUseCaseKt")

package com.galnorix.vmp.vk.integration.api.usecase.account

import com.galnorix.vmp.plugin.vk.data.model.api.account.AccountPrivacySettingsApi
import com.galnorix.vmp.vk.integration.model.account.VkAccountPrivacySettings
import com.galnorix.vmp.vk.integration.utils.VkApiConstants

/**
 * Public entry point; the conversion helpers below stay private to this file.
 */
fun mapPrivacySettings(privacy: AccountPrivacySettingsApi): VkAccountPrivacySettings
    = privacy.toPrivacySettings()

private fun AccountPrivacySettingsApi.toPrivacySettings(): VkAccountPrivacySettings {

    val settings = ArrayList<VkAccountPrivacySettings.Item>()

    for (item in this.settings) {
        // A null from toPrivacyItem means the key was not recognised, so the item is skipped; an
        // empty input list yields empty settings.
        val privacyItem = item.toPrivacyItem() ?: continue

        settings.add(privacyItem)
    }

    return VkAccountPrivacySettings(
        settings = settings
    )
}

private fun AccountPrivacySettingsApi.Item.toPrivacyItem(): VkAccountPrivacySettings.Item? {

    val key = key.toPrivacyKey() ?: return null

    // A null category is replaced with an empty string so the lookup always gets input; it maps to
    // OTHER unless it equals one of the known values.
    val value = value.category.orEmpty().toPrivacyCategory()

    return VkAccountPrivacySettings.Item(
        key = key,
        value = value
    )
}

/**
 * Compares the raw string with each category's value exactly; anything that matches none of them
 * becomes OTHER.
 */
private fun String.toPrivacyCategory()
    = when (this) {
    VkApiConstants.Account.Privacy.Category.ALL.value -> VkApiConstants.Account.Privacy.Category.ALL
    VkApiConstants.Account.Privacy.Category.FRIENDS.value -> VkApiConstants.Account.Privacy.Category.FRIENDS
    VkApiConstants.Account.Privacy.Category.FRIENDS_OF_FRIENDS.value -> VkApiConstants.Account.Privacy.Category.FRIENDS_OF_FRIENDS
    VkApiConstants.Account.Privacy.Category.ONLY_ME.value -> VkApiConstants.Account.Privacy.Category.ONLY_ME
    else -> VkApiConstants.Account.Privacy.Category.OTHER
}

/**
 * Only AUDIO is matched; any other key returns null, which makes the caller drop the item.
 */
private fun String.toPrivacyKey()
    = when (this) {
    VkApiConstants.Account.Privacy.Key.AUDIO.value -> VkApiConstants.Account.Privacy.Key.AUDIO
    else -> null
}
