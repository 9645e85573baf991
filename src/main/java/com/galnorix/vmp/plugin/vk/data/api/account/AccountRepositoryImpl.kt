/*
 * Runs account privacy calls through the API client from NetworkClientProvider. Each call suspends
 * until apiClientFlow emits its first client, then sends a GET to the named method and decodes the
 * response body.
 */
package com.galnorix.vmp.plugin.vk.data.api.account

import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.model.api.account.AccountPrivacySettingsApi
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse

import io.ktor.client.call.body
import io.ktor.client.request.get

import kotlinx.coroutines.flow.first

class AccountRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider
): AccountRepository {

    override suspend fun setPrivacy(key: String, value: String) {
        // The key and value go into a form body as fields named key and value.
        val params = mapOf("key" to key, "value" to value)
        return networkClientProvider.apiClientFlow.first()
            .get("account.setPrivacy") {
                setFormBody(params)
            }
            .body()
    }

    override suspend fun getPrivacySettings(): ApiResponse<AccountPrivacySettingsApi> {
        return networkClientProvider.apiClientFlow.first()
            .get("account.getPrivacySettings")
            .body()
    }
}
