/*
 * Fetches privacy settings from AccountRepository, unwraps the result and converts it to the
 * integration model with mapPrivacySettings.
 */
package com.galnorix.vmp.vk.integration.api.usecase.account

import com.galnorix.vmp.plugin.vk.data.api.account.AccountRepository
import com.galnorix.vmp.vk.integration.model.account.VkAccountPrivacySettings
import com.galnorix.vmp.vk.integration.utils.getOrThrow

class VkGetAccountPrivacySettingsUseCaseImpl(
    private val accountRepository: AccountRepository
) : VkGetAccountPrivacySettingsUseCase {

    /**
     * getOrThrow unwraps the repository result before mapping, so mapPrivacySettings only ever
     * receives an AccountPrivacySettingsApi, never the wrapper.
     */
    override suspend fun getPrivacySettings(): VkAccountPrivacySettings = mapPrivacySettings(
        accountRepository
            .getPrivacySettings()
            .getOrThrow()
    )
}
