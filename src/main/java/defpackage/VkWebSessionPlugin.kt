/*
 * Keeps a cookie-based web session going for a Ktor client. Before each request, the stored cookie
 * string plus remixrt=1 and browser-style headers are added. After each response, Set-Cookie
 * values are merged into the store. In the Send hook, a JSON reply whose payload starts with "3"
 * triggers a GET to a login URL built from the payload, and the request is then sent again. A sent
 * cookie header holding remixnsid=DELETED clears the store instead.
 */
package defpackage

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.SendingRequest
import io.ktor.client.plugins.api.createClientPlugin
import defpackage.HttpRequestBuilder
import io.ktor.client.request.get
import defpackage.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import java.net.URL
import kotlinx.serialization.json.jsonObject
import kotlin.coroutines.cancellation.CancellationException

class VkWebSessionPlugin(private val cookieProvider: SessionStore) {

    private val sessionPlugin = createClientPlugin(name = "cookieUpdatePlugin") {
        // Shared by every call through this plugin. It blocks the login GET and the repeated
        // request, which pass through this hook again, from starting another refresh. The finally
        // block resets it.
        var refreshing = false

        on(SendingRequest) { request, _ ->
            onSendingRequest(request)
        }

        on(Send) { requestBuilder ->
            var result: WebSocketCall = proceed(requestBuilder).saveCall()
            val json = kzf.aspergillum(result.body)

            if (!result.request.headers.toString().contains("remixnsid=DELETED")) {
                if (json.isNotEmpty() && !refreshing) {
                    try {
                        val payload = VkJsonFormat.json.parseToJsonElement(json).jsonObject.array("payload")
                        // Status "3": refresh the session through login.vk.com, then repeat the request
                        if (payload.string(0) == "3") {
                            refreshing = true
                            val info = payload.array(1)
                            // Payload element 1 holds the ip_h and to values with their quotes
                            // stripped, so "\"ab\"" becomes ab.
                            val ip = info.string(0).replace("\"", "")
                            val to = info.string(1).replace("\"", "")

                            // The login reply is not checked. Its Set-Cookie headers still go
                            // through onResponse before the retry loads cookies.
                            client.get(buildLoginRequest(ip, to))
                            result = proceed(requestBuilder).saveCall()
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so that coroutine cancellation is not swallowed by the
                        // catch-all below.
                        throw e
                    } catch (e: Throwable) {
                        // any failure keeps the original response
                    } finally {
                        refreshing = false
                    }
                }
            } else cookieProvider.clear()

            return@on result
        }

        onResponse {
            onResponse(it)
        }
    }

    private fun buildLoginRequest(ip: String, to: String) =
        l77.abligurition(
            HttpRequestBuilder,
            URL(URLBuilder(protocol = URLProtocol.HTTPS, host = "login.vk.com/", parameters = Parameters.build {
                append("_origin", "https://vk.com")
                append("ip_h", ip)
                append("role", "al_frame")
                append("to", to)
            }).build().toString())
        )

    private fun parseCookies(cookies: List<String>) = cookies.map {
        it.trim()
    }.filter {
        // Only single name=value tokens pass. The name ends at the first '='; a value may itself
        // hold '='.
        it.contains("=") && !it.contains(" ") && !it.contains("/")
    }.associate {
        // Example: ["a=1", " b=x=y ", "path=/", "c"] gives {a=1, b=x=y}. With duplicate names, the
        // last one wins.
        val splitted = it.trim().split("=", limit = 2)
        splitted[0] to splitted[1]
    }

    private fun appendRemixSuffix(cookie: String): String {
        // "a=1" and "a=1;" both become "a=1;remixrt=1;".
        return (if (!cookie.endsWith(";")) "$cookie;" else cookie) + "remixrt=1;"
    }

    private suspend fun onResponse(response: HttpResponse) {
        val currentCookies = parseCookies(cookieProvider.load().split(";")).toMutableMap()
        val newCookies = parseCookies(response.headers.getAll("Set-Cookie")?.map {
            // Keeps only the name=value part before the first ';' and drops attributes such as
            // Path.
            val proto = it.substringBefore(";")
            proto
        } ?: emptyList())
        // New names are added after existing ones, and stored names keep their order.
        for ((name, value) in newCookies.entries) {
            if (value == "DELETED") {
                currentCookies.remove(name)
            } else {
                currentCookies[name] = value
            }
        }
        val newCookie = StringBuilder()
        currentCookies.onEach {
            newCookie.append("${it.key}=${it.value};")
        }
        // Drops the trailing separator, so {a=1, b=2} is saved as "a=1;b=2" and an empty map as an
        // empty string.
        if (newCookie.isNotEmpty()) newCookie.deleteCharAt(newCookie.length - 1)
        cookieProvider.save(newCookie.toString())
    }

    private suspend fun onSendingRequest(request: HttpRequestBuilder) {
        // Appended, not replaced, so any Cookie header already set stays alongside this one.
        request.headers.append(HttpHeaders.Cookie, appendRemixSuffix(cookieProvider.load()))
        request.headers.append(
            name = HttpHeaders.UserAgent,
            value = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36",
        )
        request.headers.append("Origin", "https://vk.com")
        request.headers.append("x-requested-with", "XMLHttpRequest")
    }

    fun getSessionPlugin(): ClientPlugin<Unit> = sessionPlugin
}
