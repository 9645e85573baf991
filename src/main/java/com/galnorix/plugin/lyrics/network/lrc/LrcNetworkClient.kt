/*
 * Builds the single HTTP client for the LRC lyrics service, rooted at its api path and asking for
 * JSON. Responses pass through a shared transformer plugin given this file's error parser and
 * success test. JSON content negotiation ignores unknown keys and accepts lenient input.
 * Non-success statuses raise errors, and requests time out after five seconds.
 */
package com.galnorix.plugin.lyrics.network.lrc

import com.galnorix.vmp.common.network.model.ApiResponseTransformerPlugin
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object LrcNetworkClient {

    // { statusCode, description }
    private val errorParser: (root: JsonElement) -> Pair<String, String> = { root ->
        val rootObj = root.jsonObject
        val statusCode = (rootObj["statusCode"] as? JsonPrimitive)?.content ?: "-1"
        val name = (rootObj["name"] as? JsonPrimitive)?.content ?: ""
        val message = (rootObj["message"] as? JsonPrimitive)?.content ?: ""
        statusCode to "$name: $message"
    }
    /**
     * A body counts as lyrics only when its root object's plainLyrics holds a string. A non-object
     * root makes jsonObject throw.
     */
    private val successMatcher: (root: JsonElement) -> Boolean = { root ->
        (root.jsonObject["plainLyrics"] as? JsonPrimitive)?.isString == true
    }
    /**
     * One Json instance serves both the transformer plugin and content negotiation, so their
     * parsing rules stay alike.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
    private val plugin = ApiResponseTransformerPlugin(
        json = json,
        errorProvider = errorParser,
        isSuccess = successMatcher,
    ).plugin
    private val client = HttpClient(CIO) {
        expectSuccess = true
        install(plugin)
        install(HttpTimeout) {
            requestTimeoutMillis = 5_000
        }
        install(ContentNegotiation) {
            json(json)
        }
        defaultRequest {
            url("https", "lrclib.net", path = "api/") {
                headers.set(HttpHeaders.Accept, ContentType.Application.Json.toString())
            }
        }
    }

    fun getClient(): HttpClient = client
}
