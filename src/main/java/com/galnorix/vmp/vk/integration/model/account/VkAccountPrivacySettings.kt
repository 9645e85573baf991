/*
 * Holds an account's privacy settings as a list of pairs, each pairing a key with a category.
 */
package com.galnorix.vmp.vk.integration.model.account

import com.galnorix.vmp.vk.integration.utils.VkApiConstants

data class VkAccountPrivacySettings(val settings: List<Item>) {
    data class Item(val key: VkApiConstants.Account.Privacy.Key, val value: VkApiConstants.Account.Privacy.Category)
}
