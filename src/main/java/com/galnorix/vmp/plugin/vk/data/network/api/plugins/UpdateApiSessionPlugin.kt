/*
 * Builds a Ktor client plugin that adds version, client id and the stored access key to API
 * requests, parses each JSON reply once and retries once after refreshing the key. The Send hook
 * calls proceedApiRequest, which prepares the builder, sends it and stores the parsed object in
 * call attributes, and transformResponseBody later decodes that stored object. doUpdateApiKey
 * fetches a new token through the web client and saves it, or refreshes cookies when the reply
 * says unauthorized.
 */
package com.galnorix.vmp.plugin.vk.data.network.api.plugins

import com.galnorix.core.utils.json.getInt
import com.galnorix.core.utils.json.getObject
import com.galnorix.core.utils.json.getString
import com.galnorix.core.utils.ktor.addQueryParameters
import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponseSerializer
import com.galnorix.vmp.plugin.vk.data.utils.loadAccessKey
import com.galnorix.vmp.plugin.vk.data.utils.saveAccessKey
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.util.AttributeKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class UpdateApiSessionPlugin(
    private val cookieProvider: CookieProvider,
    private val networkClientProvider: NetworkClientProvider
) {

    /**
     * Holds each call's parsed body in its attributes; transformResponseBody decodes this, not the
     * body it is handed.
     */
    private val responseJsonKey = AttributeKey<JsonObject>("UpdateApiSessionResponseJson")

    /**
     * The body transform reads the attribute stored by proceedApiRequest, so it depends on the
     * call having passed through this Send hook.
     */
    val plugin = createClientPlugin(
        name = "UpdateApiSessionPlugin"
    ) {
        on(Send) { request ->
            val call = proceedApiRequest(request)
            val responseJson = call.attributes[responseJsonKey]

            // Replies with no error field, or with any other error code, return the first call
            // unchanged.
            if (!responseJson.containsKey("error")) {
                return@on call
            }

            if (responseJson.getObject("error").getInt("error_code") != 5) {
                return@on call
            }

            // Error code 5: refresh the access key and repeat the request once
            try {
                doUpdateApiKey()
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so the coroutine stops; any other failure is dropped,
                // and the request is still repeated with whatever key is stored.
                throw ce
            } catch (e: Exception) {
                Unit
            }

            // The same builder is prepared again, and set in addAccessToken overwrites the old
            // access_token with the key just saved; a second error is returned as is.
            return@on proceedApiRequest(request)
        }

        transformResponseBody { response, _, requestedType ->
            val typeInfo = requestedType.typeArgumentInfo(0)
            val deserializer = ApiResponseSerializer(typeInfo, typeInfo.type)

            json.decodeFromJsonElement(deserializer, response.call.attributes[responseJsonKey])
        }
    }

    private suspend fun doUpdateApiKey() {
        // Suspends until the provider emits a web client, then uses that first one.
        val client = networkClientProvider.webClientFlow.first()

        val statement = HttpStatement(
            builder = HttpRequestBuilder().apply {
                url("https://login.vk.com")
                addQueryParameters(
                    mapOf(
                        "act" to "web_token"
                    )
                )
                setFormBody(
                    mapOf(
                        "version" to "1",
                        "app_id" to "YOUR_VK_APP_ID"
                    )
                )

                method = HttpMethod.Post
            },
            client = client
        )

        val responseText = statement.execute().bodyAsText()

        // The raw text is checked before parsing, so an unauthorized reply never reaches the
        // parser and the saved key stays as it was.
        if (responseText.contains("unauthorized")) {
            cookieProvider.refreshCookies()
            return
        }

        val response = json.parseToJsonElement(responseText).jsonObject

        val accessKey = response.getObject(key = "data").getString(key = "access_token")
        cookieProvider.saveAccessKey(token = accessKey)
    }

    private fun HttpRequestBuilder.addApiParameters() {
        addQueryParameters(
            mapOf(
                "v" to "5.251",
                "client_id" to "YOUR_VK_APP_ID"
            )
        )
    }

    private suspend fun HttpRequestBuilder.prepareRequest() {
        addApiParameters()
        addAccessToken()
    }

    @OptIn(io.ktor.utils.io.InternalAPI::class)
    private suspend fun HttpRequestBuilder.addAccessToken() {
        // Only form and empty bodies get a token; any other body is sent without one.
        if (!(body is FormDataContent || body is EmptyContent)) {
            return
        }

        val accessKey = cookieProvider.loadAccessKey().orEmpty()

        val formData = when (body) {
            is FormDataContent -> {
                (body as FormDataContent).formData
            }

            else -> {
                Parameters.Empty
            }
        }

        val token = ParametersBuilder().apply {
            // Only the first value of each key is copied, so a body sent as a=1&a=2 goes out as
            // a=1.
            formData.forEach { k, v ->
                append(k, v.first())
            }

            set("access_token", accessKey)
        }.build()

        body = FormDataContent(formData = token)
        bodyType = null
    }

    private suspend fun Send.Sender.proceedApiRequest(requestBuilder: HttpRequestBuilder): HttpClientCall {
        requestBuilder.prepareRequest()

        val call = proceed(requestBuilder)
        // The whole body is read as text, and a reply that is not a JSON object throws here,
        // before the call is returned.
        val parsed = json.parseToJsonElement(
            call.response.bodyAsText()
        ).jsonObject
        call.attributes.put(responseJsonKey, parsed)

        return call
    }
}
