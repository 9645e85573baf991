/*
 * Builds CIO-based Ktor clients for the remote API. Each client gets masked logging, a response
 * transformer, an ApiSecurityPlugin made from the given config, and defaults for the base URL and
 * JSON content type. The Json instance and the transformer plugin are created once with this
 * object and shared by every client. The security plugin is created fresh for each client. The
 * transformer treats any JSON object that has a "code" key as an error and turns it into a code
 * and message pair.
 */
package com.galnorix.plugin.remote.api.network

import com.galnorix.plugin.remote.api.api.RemoteApiConfig
import com.galnorix.plugin.remote.api.network.plugin.ApiSecurityPlugin
import com.galnorix.vmp.common.network.model.ApiResponseTransformerPlugin
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object RemoteApiNetworkClient {

    /**
     * This single Json instance is passed to both the transformer and the security plugin.
     */
    private val json = Json { configureJson() }

    private val errorExtractor: (JsonElement) -> Pair<String, String> = { root ->
        extractCodeAndMessage(root)
    }

    private val successPredicate: (response: JsonElement) -> Boolean = {
        isSuccessful(it)
    }

    private val responseTransformerPlugin =
        ApiResponseTransformerPlugin(json, errorProvider = errorExtractor, isSuccess = successPredicate).plugin

    fun createHttpClient(apiConfig: RemoteApiConfig): HttpClient = HttpClient(CIO) {
        configureClient(apiConfig = apiConfig)
    }

    private fun HttpClientConfig<*>.configureClient(
        apiConfig: RemoteApiConfig
    ) {
        // Non-2xx statuses do not throw inside Ktor, so those responses go on to the installed
        // plugins and the caller.
        expectSuccess = false
        followRedirects = true

        install(Logging) {
            configureLogging()
        }

        install(responseTransformerPlugin)

        install(ApiSecurityPlugin(apiConfig, json).plugin)

        defaultRequest {
            url(scheme = "https",
                host = "api.music-service.example",
                path = "api/"
            ) { setJsonContentType(this@defaultRequest) }
        }
    }

    private fun LoggingConfig.configureLogging() {
        logger = object : Logger {
            override fun log(message: String) {
                println(message.replace(Regex("(https?://[^\\s?]*)\\?\\S*"), "$1?***"))
            }
        }
        // Headers and bodies of every request are printed to standard output, with URL query
        // strings and the X-Hash header masked.
        sanitizeHeader { header -> header.equals("X-Hash", ignoreCase = true) }
        level = LogLevel.ALL
    }

    private fun URLBuilder.setJsonContentType(builder: DefaultRequest.DefaultRequestBuilder) {
        builder.headers[HttpHeaders.ContentType] = ContentType.Application.Json.toString()
    }

    // A response object carrying a "code" key is treated as an error.
    private fun isSuccessful(response: JsonElement): Boolean {
        // Arrays and primitives are never inspected, so they always pass.
        val root = response as? JsonObject ?: return true
        return root.keys.contains("code").not()
    }

    private fun extractCodeAndMessage(root: JsonElement): Pair<String, String> {
        // jsonObject throws if root is not a JSON object.
        val obj = root.jsonObject

        // Content gives unquoted text, so {"code":404,"message":"Not found"} yields ("404", "Not
        // found"). A missing or non-primitive code gives "no_code", and a missing message gives an
        // empty string.
        val code = (obj["code"] as? JsonPrimitive)?.content ?: "no_code"
        val message = (obj["message"] as? JsonPrimitive)?.content ?: ""

        return code to message
    }

    /**
     * The parser accepts non-strict JSON and skips unknown keys. A null or unknown enum value for
     * a non-nullable property with a default falls back to that default.
     */
    private fun JsonBuilder.configureJson() {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }
}
