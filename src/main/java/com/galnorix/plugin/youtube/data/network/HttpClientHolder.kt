package com.galnorix.plugin.youtube.data.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The YouTube Music (innertube) client: relative paths such as "search" are posted as JSON under
 * youtubei/v1/.
 */
object HttpClientHolder {

    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
    }

    private val client = HttpClient(CIO) {
        expectSuccess = true
        install(HttpTimeout) {
            requestTimeoutMillis = 10_000
        }
        install(ContentNegotiation) {
            json(json)
        }
        defaultRequest {
            url("https", "music.youtube.com", path = "youtubei/v1/") {
                parameters.append("prettyPrint", "false")
            }
            contentType(ContentType.Application.Json)
        }
    }

    fun getClient(): HttpClient = client
}
