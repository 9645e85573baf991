/*
 * Writes a single privacy setting by passing the raw string values of the typed key and category
 * to AccountRepository.
 */
package com.galnorix.vmp.vk.integration.api.usecase.account

import com.galnorix.vmp.plugin.vk.data.api.account.AccountRepository
import com.galnorix.vmp.vk.integration.utils.VkApiConstants

class VkSetAccountPrivacyUseCaseImpl(
    private val accountRepository: AccountRepository
) : VkSetAccountPrivacyUseCase {

    override suspend fun setPrivacy(
        key: VkApiConstants.Account.Privacy.Key,
        value: VkApiConstants.Account.Privacy.Category
    ) {
        // Whatever the repository call returns is not used; this method returns Unit.
        accountRepository.setPrivacy(
            key = key.value,
            value = value.value
        )
    }
}
