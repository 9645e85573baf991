/*
 * Contract for loading the account's privacy settings as the integration model.
 */
package com.galnorix.vmp.vk.integration.api.usecase.account

import com.galnorix.vmp.vk.integration.model.account.VkAccountPrivacySettings

interface VkGetAccountPrivacySettingsUseCase {
    suspend fun getPrivacySettings(): VkAccountPrivacySettings
}
