/*
 * A Ktor client plugin that adds the app version, SDK version and language as query parameters to
 * every request, plus an X-Hash header read from storage. After each send, it parses the response
 * as JSON. If the "code" field equals "auth-0000", it writes the configured hash to storage and
 * sends the same request builder once more.
 */
package com.galnorix.plugin.remote.api.network.plugin

import com.galnorix.core.utils.ktor.addHeaders
import com.galnorix.core.utils.ktor.addQueryParameters
import com.galnorix.plugin.remote.api.api.RemoteApiConfig
import com.galnorix.vmp.common.network.call.fetchAndSave
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.SendingRequest
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlin.coroutines.cancellation.CancellationException

internal class ApiSecurityPlugin(
    private val apiConfig: RemoteApiConfig,
    private val json: Json
) {

    val plugin: ClientPlugin<Unit> = createClientPlugin("ApiSecurityPlugin") {

        // Обработка отправки запросов
        on(Send) { request ->
            handleSendRequest(this, request)
        }

        // Обработка отправляемых запросов
        on(SendingRequest) { request, _ ->
            handleSendingRequest(request)
        }

    }

    private suspend fun handleSendRequest(
        sender: Send.Sender,
        requestBuilder: HttpRequestBuilder
    ): HttpClientCall {
        val call = sender.proceed(requestBuilder).fetchAndSave() // запрос

        var error = false
        try {
            // If the body is not valid JSON or not a JSON object, the exception leaves error
            // false, so the first call is returned unchanged. Cancellation is rethrown so
            // coroutine cancellation still propagates.
            val jsonBody = json.parseToJsonElement(call.responseBody.decodeToString())
            // A missing "code" or a non-primitive value gives null, so no retry happens.
            val errorCode = (jsonBody.jsonObject["code"] as? JsonPrimitive)?.content
            if (errorCode == "auth-0000") error = true // если ошибка аутентификации
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            error = false
        }

        if (!error) return call

        // По умолчанию error == false

        try {
            // A storage failure is swallowed and the retry still runs.
            storeApiHash() // сохраним хэш
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }

        // The retried response is returned without being checked, so each call retries at most
        // once.
        return sender.proceed(requestBuilder).fetchAndSave() // заново
    }

    private suspend fun handleSendingRequest(
        request: HttpRequestBuilder
    ) {
        // Параметры
        val queries = mapOf(
            "appVersion" to apiConfig.appVersion.orEmpty(),
            "sdkVersion" to apiConfig.deviceSdkVersion,
            "lang" to apiConfig.language
        )

        // Получаем сохраненный хэш
        val hash = apiConfig.storageProvider.readValue(API_HASH_KEY)

        // Хэш для заголовка
        val headers = mapOf("X-Hash" to (hash ?: ""))

        // Добавление
        request.addQueryParameters(queries)
        // With no stored hash, X-Hash is sent as an empty string.
        request.addHeaders(headers)
    }

    /**
     * Writes apiConfig.apiHash under the same key handleSendingRequest reads, so later requests
     * carry it.
     */
    suspend fun storeApiHash() {
        // Сохраняем новый хеш
        apiConfig.storageProvider.writeValue(API_HASH_KEY, apiConfig.apiHash)
    }

    companion object {

        private const val API_HASH_KEY = "key.api_hash"

    }

}
