/*
 * Builds the single HTTP client for the MusixMatch web service under its ws/1.1 path. Each request
 * goes through a signature plugin and a response transformer. The transformer treats a reply as a
 * success when message.body is a JSON object, and it is given that body as the success value.
 * Otherwise it is given status_code and hint read from message.header. The same lenient Json setup
 * feeds content negotiation. Non-success statuses raise errors, and requests time out after five
 * seconds.
 */
package com.galnorix.plugin.lyrics.network.musixmatch

import com.galnorix.core.utils.json.getObject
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
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object MusixMatchNetworkClient {

    // { status_code, hint }
    private val errorParser: (rootJson: JsonElement) -> Pair<String, String> = { rootJson ->
        val rootMessage = rootJson.jsonObject.getObject("message")
        val header = rootMessage.getObject("header")
        val statusCode = (header["status_code"] as? JsonPrimitive)?.content ?: "-1"
        val hint = (header["hint"] as? JsonPrimitive)?.content ?: ""
        Pair(statusCode, hint)
    }
    /**
     * A body that is null, an array, a string or absent fails this test.
     */
    private val bodyPredicate: (rootJson: JsonElement) -> Boolean = { rootJson ->
        rootJson.jsonObject.getObject("message")["body"] is JsonObject
    }
    private val bodyExtractor: (rootJson: JsonElement) -> JsonObject = { rootJson ->
        rootJson.jsonObject.getObject("message")
            .getObject("body")
    }
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
    /**
     * The signature plugin is built once and shared by every request this client sends.
     */
    private val signaturePlugin = MusixMatchRequestSignaturePlugin().getPlugin()
    private val responseTransformerPlugin = ApiResponseTransformerPlugin(
        json = json,
        successProvider = bodyExtractor,
        errorProvider = errorParser,
        isSuccess = bodyPredicate,
    ).plugin
    private val client = HttpClient(CIO) {
        expectSuccess = true
        install(signaturePlugin)
        install(responseTransformerPlugin)
        install(HttpTimeout) {
            requestTimeoutMillis = 5_000
        }
        install(ContentNegotiation) {
            json(json)
        }
        defaultRequest {
            url("https", "www.musixmatch.com", path = "ws/1.1/") {
                headers.set(HttpHeaders.Accept, ContentType.Application.Json.toString())
            }
        }
    }

    fun getClient(): HttpClient = client
}
