/*
 * Builds a Ktor HttpClient on the CIO engine for JSON calls to the api.vk.com method endpoint.
 * createClient passes its builder to configureApiClient. That function sets redirect and status
 * handling and routes the engine through the optional proxy. It installs HttpSend, the session
 * plugin and JSON content negotiation, then sets the default URL and headers. Each configure
 * function takes the receiver that Ktor hands into the matching lambda, so it is called from
 * inside those blocks. No state is kept here, and each createClient call yields an independent
 * client.
 */
package com.galnorix.vmp.plugin.vk.data.network

import com.galnorix.vmp.plugin.vk.data.network.api.plugins.UpdateApiSessionPlugin

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.serialization.kotlinx.json.json

import java.net.Proxy

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object VkNetworkApiClient {

    fun configureEngine(proxy: Proxy?, engine: CIOEngineConfig) {
        engine.proxy = proxy
    }

    fun configureContentNegotiation(config: io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig) {
        config.json(
            Json { configureJson(this) }
        )
    }

    /**
     * ignoreUnknownKeys lets replies carry fields the models do not declare. isLenient accepts
     * loosely formatted JSON such as unquoted strings.
     */
    fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }

    fun configureDefaultRequest(defaultRequest: DefaultRequestBuilder) {
        defaultRequest.url("https", "api.vk.com", null, "method/") { configureHeaders(defaultRequest, this) }
    }

    fun configureHeaders(builder: DefaultRequestBuilder, url: URLBuilder) {
        // set replaces any value already present, so each of these headers carries exactly one
        // value on every request built from this default.
        builder.headers {
            set(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            set(HttpHeaders.UserAgent, "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36")
            set("x-requested-with", "XMLHttpRequest")
        }
    }

    fun configureApiClient(
        plugin: UpdateApiSessionPlugin,
        proxy: Proxy?,
        config: HttpClientConfig<CIOEngineConfig>,
    ) {
        config.followRedirects = true
        // With expectSuccess, a final status outside 2xx makes the call throw instead of returning
        // the response.
        config.expectSuccess = true
        // A null proxy leaves the engine connecting directly.
        config.engine { configureEngine(proxy, this) }
        config.install(HttpSend)
        config.install(plugin.plugin)
        // Content negotiation with configureJson's settings is what lets response bodies be
        // decoded into typed models by this client.
        config.install(ContentNegotiation) { configureContentNegotiation(this) }
        config.defaultRequest { configureDefaultRequest(this) }
    }

    /**
     * Each call creates a new client with its own CIO engine, and the caller is responsible for
     * closing it.
     */
    fun createClient(
        proxy: Proxy?,
        updateApiSessionPlugin: UpdateApiSessionPlugin,
    ): HttpClient = HttpClient(CIO) { configureApiClient(updateApiSessionPlugin, proxy, this) }
}
