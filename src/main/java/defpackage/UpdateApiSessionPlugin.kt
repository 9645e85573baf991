/*
 * A Ktor client plugin that adds version and client parameters plus an access token to each
 * outgoing request, sends it, and keeps the parsed JSON body in the call's attributes. When that
 * JSON holds an error with code 5, it fetches a new token, stores it and sends the same request
 * once more. The body transformer then decodes the stored JSON instead of reading the body again.
 * This depends on proceedApiRequest running for every send before any body is transformed.
 */
package defpackage

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import defpackage.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Parameters
import defpackage.ParametersBuilder
import kotlinx.coroutines.flow.first
import io.ktor.util.AttributeKey
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class UpdateApiSessionPlugin(
    private val arr: ApiResponseResolver,
    private val cookieProvider: BaseCookieProvider,
    private val networkClientProvider: NetworkClientProvider
) {
    val plugin = createClientPlugin("UpdateApiSessionPlugin") {
        on(Send) { requestBuilder ->
            val response = proceedApiRequest(this, requestBuilder)
            // The attribute was just stored by proceedApiRequest, so this lookup finds the parsed
            // body of this call.
            val responseJson = response.attributes[responseJsonKey]
            if ("error" in responseJson) {
                when (responseJson.getObject("error").getInt("error_code")) {
                    // Error code 5: refresh the access token and repeat the request
                    5 -> {
                        // Refresh failures are swallowed, so the retry below still runs with
                        // whatever token storage holds.
                        tryOrDefault(fallback = Unit, printError = false) {
                            doUpdateApiKey()
                        }
                        // The request is repeated only once, and the second call is returned
                        // whatever its error.
                        return@on proceedApiRequest(this, requestBuilder)
                    }
                }
            }
            return@on response
        }

        // The body is decoded from the JSON already read in proceedApiRequest
        transformResponseBody { response, _, requestedType ->
            val dataType = requestedType.typeArgument(0)
            // The payload type is the first type argument of the requested type, and it is passed
            // to the deserializer with the resolver's options.
            json.decodeFromJsonElement(
                ApiResponseDeserializer(dataType, dataType.adullamite(), arr.options),
                response.call.attributes[responseJsonKey]
            )
        }
    }

    private fun addDefaultParameters(
        requestBuilder: HttpRequestBuilder
    ) {
        // This runs on every send, retries included, because prepareRequest calls it each time.
        requestBuilder.addParameters(
            mapOf(
                "v" to "5.269",
                "client_id" to "YOUR_APP_ID"
            )
        )
    }

    private suspend fun addAccessToken(
        requestBuilder: HttpRequestBuilder
    ) {
        // Requests without a form or multipart body get no token at all.
        if (
            requestBuilder.body !is FormDataContent &&
            requestBuilder.body !is MultiPartFormDataContent
        ) return
        // With no stored key, an empty token is still sent.
        val apiKey = ApiKeyStorage.get(cookieProvider) ?: ""
        // Multipart bodies get the token through addParameters, because their form body is not
        // rebuilt here.
        if (requestBuilder.body is MultiPartFormDataContent) {
            requestBuilder.addParameters(mapOf("access_token" to apiKey))
            return
        }
        val parameters = if (requestBuilder.body is FormDataContent) {
            (requestBuilder.body as FormDataContent).formData
        } else {
            Parameters.Empty
        }
        val newFormData = ParametersBuilder().apply {
            // Only the first value of each key survives, so a key sent twice with 1 and 2 is
            // rebuilt with just 1.
            parameters.forEach { key, values ->
                append(key, values.first())
            }
            set("access_token", apiKey)
        }.build()
        requestBuilder.apply {
            setBody(FormDataContent(newFormData))
        }
    }

    private suspend fun prepareRequest(
        requestBuilder: HttpRequestBuilder
    ) {
        addDefaultParameters(requestBuilder)
        addAccessToken(requestBuilder)
    }

    /**
     * Holds each call's parsed body in its attributes, set again on every proceedApiRequest, so
     * after a retry the body decoder sees the retried response.
     */
    private val responseJsonKey = AttributeKey<JsonObject>("UpdateApiSessionResponseJson")

    private suspend fun proceedApiRequest(
        sender: Send.Sender,
        requestBuilder: HttpRequestBuilder
    ): HttpClientCall {
        prepareRequest(requestBuilder)
        val call = sender.proceed(requestBuilder)
        // The body must parse as a JSON object, or this throws before the call is returned.
        call.attributes.put(responseJsonKey, json.parseToJsonElement(call.response.bodyAsText()).jsonObject)
        return call
    }

    private suspend fun doUpdateApiKey() {
        // Uses the first client the provider's flow emits.
        val networkClient = networkClientProvider.get().first()
        val responseText = networkClient.post("https://login.vk.com") {
            addParameters(mapOf("act" to "web_token"))
            addFormParameters(
                mapOf(
                    "version" to "5.269",
                    "app_id" to "YOUR_APP_ID"
                )
            )
        }.bodyAsText()
        // On this plain text match, all cookies are cleared and no new key is stored.
        if ("unauthorized" in responseText) {
            cookieProvider.clearAll()
        } else {
            val jsonObject = json.parseToJsonElement(responseText).jsonObject
            // The refreshed token is read from data.access_token and saved where addAccessToken
            // reads it.
            val newSessionKey = jsonObject.getObject("data").getString("access_token")
            ApiKeyStorage.set(cookieProvider, newSessionKey)
        }
    }
}
