/*
 * Ktor client plugin that tags each outgoing request with an id and a platform marker. The id
 * joins one random session id, created lazily and then reused, with a per-request counter and a
 * trailing -0.
 */
package defpackage

import io.ktor.client.plugins.api.SendingRequest
import io.ktor.client.plugins.api.createClientPlugin
import java.util.UUID

object YandexSessionPlugin {
    /**
     * Shared by all requests and changed only inside the synchronized block, so concurrent
     * requests get distinct numbers.
     */
    private var sessionCounter = 0
    private val sessionIdHolder = lazy { newSessionId() }

    val sessionPlugin = createClientPlugin("YandexTranslationsNetworkSessionPlugin") {
        on(SendingRequest) { request, content ->
            val child = mapOf(
                "id" to "${sessionId()}-${synchronized(this@YandexSessionPlugin) { ++sessionCounter }}-0",
                "srv" to "android"
            )
            RequestParams.appendAll(request, child)
        }
    }

    private fun sessionId() = sessionIdHolder.value

    /**
     * Gives a random UUID with its dashes removed, which is 32 hex characters.
     */
    fun newSessionId(): String = UUID.randomUUID().toString().replace("-", "")
}
