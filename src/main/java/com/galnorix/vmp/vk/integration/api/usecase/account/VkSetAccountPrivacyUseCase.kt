/*
 * Contract for changing one account privacy setting, given a typed key and category.
 */
package com.galnorix.vmp.vk.integration.api.usecase.account

import com.galnorix.vmp.vk.integration.utils.VkApiConstants

interface VkSetAccountPrivacyUseCase {
    suspend fun setPrivacy(
        key: VkApiConstants.Account.Privacy.Key,
        value: VkApiConstants.Account.Privacy.Category
    )
}
