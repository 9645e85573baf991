/*
 * Builds a Ktor HttpClient on the CIO engine for requests to the vk.com site rather than the
 * api.vk.com method endpoint. It follows the same setup path as VkNetworkApiClient, with three
 * differences. It installs the web session plugin and ResponseTransformerPlugin in place of JSON
 * content negotiation, it adds an Origin header, and its base URL has no path. createClient hands
 * its builder to configureClient, whose lambdas call the other configure functions with the
 * receivers Ktor supplies.
 */
package com.galnorix.vmp.plugin.vk.data.network

import com.galnorix.vmp.plugin.vk.data.network.plugins.ResponseTransformerPlugin

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder

import java.net.Proxy

object VkNetworkClient {

    fun configureClient(
        webSessionPlugin: VkWebSessionPlugin,
        proxy: Proxy?,
        config: HttpClientConfig<CIOEngineConfig>,
    ) {
        config.followRedirects = true
        // With expectSuccess, a final status outside 2xx throws instead of returning the response.
        config.expectSuccess = true
        config.engine { configureEngine(proxy, this) }
        config.install(webSessionPlugin.plugin)
        // No ContentNegotiation is installed, so this client sets up no typed JSON decoding of
        // bodies.
        config.install(ResponseTransformerPlugin)
        config.defaultRequest { configureDefaultRequest(this) }
    }

    fun configureEngine(proxy: Proxy?, engine: CIOEngineConfig) {
        engine.proxy = proxy
    }

    fun configureDefaultRequest(defaultRequest: DefaultRequestBuilder) {
        defaultRequest.url("https", "vk.com", null, null) { configureHeaders(defaultRequest, this) }
    }

    fun configureHeaders(builder: DefaultRequestBuilder, url: URLBuilder) {
        builder.headers {
            set(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            set(HttpHeaders.UserAgent, "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36")
            set("Origin", "https://vk.com")
            set("x-requested-with", "XMLHttpRequest")
        }
    }

    fun createClient(
        proxy: Proxy?,
        webSessionPlugin: VkWebSessionPlugin,
    ): HttpClient = HttpClient(CIO) { configureClient(webSessionPlugin, proxy, this) }
}
