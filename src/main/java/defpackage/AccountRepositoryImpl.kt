/*
 * Implements AccountRepository by posting named API methods through the first client the
 * provider's flow emits, then decoding the response body.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.url
import kotlinx.coroutines.flow.first

internal class AccountRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider,
) : AccountRepository {

    override suspend fun getPrivacySettings(): ApiResponse<AccountPrivacySettingsApi> {
        val method = "account.getPrivacySettings"
        // first() suspends until the client flow emits. The body is then decoded into the typed
        // response.
        return networkClientProvider.client().first().post(method).body()
    }

    override suspend fun setPrivacy(key: String, value: String) {
        val method = "account.setPrivacy"
        val body = mapOf(
            "key" to key,
            "value" to value,
        )
        networkClientProvider.client().first().post {
            url(method)
            setParameters(body)
        }.body<Unit>()
    }
}
