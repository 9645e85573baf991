/*
 * Holds one shared Ktor CIO client, built on first use of the object, that the search repository
 * sends its requests through.
 */
package com.galnorix.plugin.itunes.network

import com.galnorix.plugin.itunes.network.plugins.getResponseTransformerPlugin
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.DefaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object NetworkClient {

    val httpClient = HttpClient(CIO) {
        configureClient()
    }

    private fun HttpClientConfig<CIOEngineConfig>.configureClient() {
        // Non-2xx responses throw, so the repository's catch turns them into a null cover.
        expectSuccess = true
        followRedirects = true

        install(getResponseTransformerPlugin())

        install(HttpTimeout) {
            // Requests taking over five seconds fail, which likewise ends as null in the
            // repository.
            requestTimeoutMillis = 5000L
        }

        install(ContentNegotiation) {
            json(
                json = Json {
                    configureJson()
                },
            )
        }

        defaultRequest {
            configureDefaultRequest()
        }
    }

    private fun JsonBuilder.configureJson() {
        // Unknown keys are skipped when decoding into classes, and lenient mode accepts loosely
        // formatted JSON.
        ignoreUnknownKeys = true
        isLenient = true
        prettyPrint = true
    }

    private fun DefaultRequest.DefaultRequestBuilder.configureDefaultRequest() {
        // Relative paths resolve against this host, so get("search") targets its /search path over
        // HTTPS.
        url(scheme = "https", host = "itunes.apple.com")
    }
}
