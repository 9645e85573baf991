/*
 * Builds a Ktor CIO client for vk.com calls that goes through an optional proxy, installs the
 * session and API plugins, and sets default request values.
 */
package defpackage

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import java.net.Proxy

object VkHttpClientFactory {
    fun createClient(
        proxy: Proxy?,
        webSessionPlugin: WebSessionPlugin,
    ): HttpClient {
        return HttpClient(CIO) {
            // Non-2xx responses throw instead of returning, so callers reading a body only see
            // successful replies.
            expectSuccess = true
            followRedirects = true

            engine {
                // A null proxy leaves the engine connecting directly.
                this.proxy = proxy
            }
            install(webSessionPlugin.plugin())
            install(vkApiPlugin)
            defaultRequest {
                // Relative paths such as users.get resolve against vk.com over https, and each
                // request gets a form-encoded content type, a desktop browser user agent, and
                // Origin and XMLHttpRequest headers.
                url(scheme = "https", host = "vk.com") {
                    headers.append(HttpHeaders.ContentType, ContentType.Application.FormUrlEncoded.toString())
                    headers.append(
                        "User-Agent",
                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36"
                    )
                    headers.append("Origin", "https://vk.com")
                    headers.append("x-requested-with", "XMLHttpRequest")
                }
            }
        }
    }
}
