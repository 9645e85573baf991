/*
 * Keeps a VK web session alive for a Ktor client. Before each request it attaches the stored
 * cookie string, a remixrt flag and browser-like headers. After each response it merges the
 * Set-Cookie values into the stored cookies and saves them through the CookieProvider. The Send
 * hook reads each response body; when the JSON payload's first item is "3", it sends a GET to a
 * login frame built from the payload's second item and then resends the original request once. The
 * retriedLogin flag is shared by every request through this plugin and stops that retry from
 * nesting.
 */
package com.galnorix.vmp.plugin.vk.data.network

import com.galnorix.core.utils.json.getArray
import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getString
import com.galnorix.vmp.common.network.call.fetchAndSave
import com.galnorix.vmp.plugin.vk.data.di.Dependencies
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.SendingRequest
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.invoke
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import kotlinx.serialization.json.jsonObject
import java.net.URL
import kotlin.coroutines.cancellation.CancellationException

class VkWebSessionPlugin(private val cookieProvider: CookieProvider) {
    val plugin: ClientPlugin<Unit> = createClientPlugin("cookieUpdatePlugin") {
        // Shared between requests: set while a login challenge is being answered
        var retriedLogin = false

        on(SendingRequest) { request, _ ->
            onSendingRequest(request)
        }

        on(Send) { requestBuilder ->
            val savedCall = proceed(requestBuilder).fetchAndSave()
            val result = savedCall.responseBody.decodeToString()
            // A remixnsid cookie marked DELETED in the request headers causes a cookie refresh,
            // and the response is returned without checking it for a login challenge.
            if (savedCall.request.headers.toString().contains("remixnsid=DELETED")) {
                cookieProvider.refreshCookies()
                return@on savedCall
            }
            if (result.isEmpty()) {
                return@on savedCall
            }
            // The login GET below passes through this same hook, and this flag makes it return
            // unchanged.
            if (retriedLogin) {
                return@on savedCall
            }

            runCatching {
                val json = Dependencies.json.parseToJsonElement(result).jsonObject

                val payload = json.getArrayOrDefault("payload")
                // "3" in the payload means the server asks for a login frame before answering
                if (payload.getString(0) == "3") {
                    retriedLogin = true
                    val responseToLogin = payload.getArray(1)
                    val loginRequest = buildLoginRequest(
                        ipH = responseToLogin.getString(0).replace("\"", ""),
                        to = responseToLogin.getString(1).replace("\"", "")
                    )

                    // The login response body is not read; any cookies it sets are handled by the
                    // onResponse hook, as for any other response.
                    client.prepareGet(loginRequest).execute()
                    val newRes = proceed(requestBuilder).fetchAndSave()
                    retriedLogin = false
                    return@on newRes
                }
            }.onFailure {
                retriedLogin = false
                // Any other failure, such as a body that is not a JSON object, returns the
                // original call. Cancellation is rethrown so that coroutine cancellation still
                // propagates.
                if (it is CancellationException) throw it
                return@on savedCall
            }
            retriedLogin = false
            savedCall
        }

        onResponse { response ->
            this@VkWebSessionPlugin.onResponse(response)
        }
    }


    /**
     * Example: the stored "a=1; b=2" with Set-Cookie values "b=DELETED; path=/" and "c=3" is saved
     * as "a=1;c=3".
     */
    suspend fun onResponse(response: HttpResponse) {
        val currentCookies = cookieProvider
            .checkSession()
            .split(";")
            .let(::parseCookies)
            .toMutableMap()

        val setCookies = response.headers
            .getAll("Set-Cookie")
            ?.map { it.substringBefore(";") }
            .orEmpty()
            .let(::parseCookies)

        setCookies.forEach { (name, value) ->
            when (value) {
                "DELETED" -> currentCookies.remove(name)
                else -> currentCookies[name] = value
            }
        }

        StringBuilder().run {
            currentCookies.forEach { (name, value) ->
                append("$name=$value;")
            }
            // Drops the trailing separator; the check keeps an empty map from reaching
            // deleteCharAt(-1).
            if (isNotEmpty()) deleteCharAt(length - 1)
            cookieProvider.saveCookie(toString())
        }
    }

    suspend fun onSendingRequest(request: HttpRequestBuilder) {
        request.headers[HttpHeaders.Cookie] = cookieProvider
            .checkSession()
            .appendRemixFlag()
        request.headers[HttpHeaders.UserAgent] =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36"
        request.headers[HttpHeaders.Origin] = "https://vk.com"
        request.headers["x-requested-with"] = "XMLHttpRequest"
    }

    /**
     * Example: "a=1" becomes "a=1;remixrt=1;". The flag is only sent with the request, never
     * saved.
     */
    private fun String.appendRemixFlag(): String {
        var nextCookie = this
        if (!nextCookie.endsWith(";")) nextCookie += ";"
        nextCookie += "remixrt=1;"
        return nextCookie
    }

    private fun buildLoginRequest(
        ipH: String,
        to: String
    ): HttpRequestBuilder {
        // The query carries the challenge's ip_h and to values, with quotes already stripped by
        // the caller, plus a fixed _origin and role=al_frame.
        val url = URLBuilder(
            protocol = URLProtocol.HTTPS,
            host = "login.vk.com/",
            parameters = Parameters.build {
                append("_origin", "https://vk.com")
                append("ip_h", ipH)
                append("role", "al_frame")
                append("to", to)
            }
        ).build()
        return HttpRequestBuilder(URL(url.toString()))
    }

    /**
     * After trimming, entries without '=' or with a space or '/' are skipped, so attributes such
     * as Path=/ are dropped. The split limit keeps any further '=' inside the value, and a
     * repeated name keeps its last value.
     */
    private fun parseCookies(cookies: List<String>): Map<String, String> {
        return cookies
            .map { it.trim() }
            .filter { it.contains("=") }
            .filter { !(it.contains(" ") || it.contains("/")) }
            .map { it.trim().split("=", limit = 2) }
            .map { it[0] to it[1] }
            .toMap()
    }
}
