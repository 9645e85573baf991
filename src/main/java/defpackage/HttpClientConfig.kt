/*
 * Builds the HTTP client on the CIO engine. createClient passes the optional proxy and the session
 * plugin into configureClient. configureClient sets error and redirect behavior, installs the
 * plugins and JSON content negotiation, and applies the default request settings. Each private
 * helper fills in one nested builder.
 */
package defpackage

import java.net.Proxy

object HttpClientConfig {
    fun createClient(proxy: Proxy?, updateApiSessionPlugin: UpdateApiSessionPlugin): HttpClient {
        return HttpClient(CioEngineFactory) { configureClient(updateApiSessionPlugin, proxy) }
    }

    private fun ClientConfigBuilder<CioEngineConfig>.configureClient(
        updateApiSessionPlugin: UpdateApiSessionPlugin,
        proxy: Proxy?,
    ) {
        // With expectSuccess set, non-2xx responses throw instead of returning, so callers must
        // catch the exceptions.
        expectSuccess = true
        followRedirects = true
        engine { configureEngine(proxy) }
        install(DefaultClientPlugin)
        // This plugin is created from the UpdateApiSessionPlugin passed to createClient, so each
        // client gets its own instance.
        install(updateApiSessionPlugin.createPlugin())
        install(ContentNegotiation) { configureJson() }
        defaultRequest { configureDefaultRequest() }
    }

    private fun CioEngineConfig.configureEngine(proxy: Proxy?) {
        this.proxy = proxy
    }

    private fun ContentNegotiation.Config.configureJson() {
        json(Json { configureSerializer() })
    }

    private fun JsonBuilder.configureSerializer() {
        // Unknown JSON keys are skipped, and malformed or invalid input values fall back to
        // defaults instead of failing.
        this.ignoreUnknownKeys = true
        this.isLenient = true
        this.coerceInputValues = true
    }

    private fun DefaultRequest.RequestBuilder.configureDefaultRequest() {
        // Every request starts from HTTPS on this fixed host under the method/ base path, so a
        // relative request path is appended after method/.
        this.url(
            scheme = "https",
            host = "api.vk.com",
            path = "method/",
        ) {
            // Headers belong to the outer request builder, not to the URL builder
            this@configureDefaultRequest.headers.apply {
                append(
                    HttpHeaders.ContentType,
                    ContentType.Application.Json.withoutParameters().toString(),
                )
                append("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36")
                append("x-requested-with", "XMLHttpRequest")
            }
        }
    }
}
