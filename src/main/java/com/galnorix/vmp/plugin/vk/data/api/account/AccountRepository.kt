/*
 * Account operations: writing one privacy setting by key and value, and reading the privacy
 * settings wrapped in ApiResponse.
 */
package com.galnorix.vmp.plugin.vk.data.api.account

import com.galnorix.vmp.plugin.vk.data.model.api.account.AccountPrivacySettingsApi
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse

interface AccountRepository {
    suspend fun setPrivacy(key: String, value: String)
    suspend fun getPrivacySettings(): ApiResponse<AccountPrivacySettingsApi>
}
