/*
 * Builds a Ktor client plugin that decodes bodies requested as ApiResponse. It parses the body
 * text with the given Json, using an ApiResponseSerializerSelector built from the inner requested
 * type and the three lambdas. Returning null leaves any other requested type to other
 * transformers.
 */
package com.galnorix.vmp.common.network.model

import com.galnorix.core.utils.reflect.typeArgument
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The three lambdas go unchanged into every selector; successProvider defaults to returning the
 * element as is.
 */
class ApiResponseTransformerPlugin(
    private val json: Json,
    private val successProvider: (JsonElement) -> JsonElement = { it },
    private val errorProvider: (JsonElement) -> Pair<String, String>,
    private val isSuccess: (JsonElement) -> Boolean
) {

    val plugin: ClientPlugin<Unit> = createClientPlugin("KtorApiResponseTransformerPlugin") {
        configure()
    }

    private fun ClientPluginBuilder<Unit>.configure() {
        // Only ApiResponse bodies are handled here; the first type argument of the requested
        // type goes to the selector.
        transformResponseBody { response, _, requestedType ->
            if (requestedType.type != ApiResponse::class) return@transformResponseBody null
            // For ApiResponse<User>, typeInfo here describes User.
            val typeInfo = requestedType.typeArgument(0)
            val selector = ApiResponseSerializerSelector(
                typeInfo = typeInfo,
                dataType = typeInfo.type,
                successProvider = successProvider,
                errorProvider = errorProvider,
                isSuccess = isSuccess,
            )
            // The whole body is read as text first, then decoded in one pass with the selector as
            // the deserializer.
            json.decodeFromString(selector, response.bodyAsText())
        }
    }
}
