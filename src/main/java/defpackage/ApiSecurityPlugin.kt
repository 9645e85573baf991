package defpackage

import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Плагин HTTP-клиента для управления хешем API
 *
 * Этот плагин выполняет следующие задачи:
 * 1. Автоматически подставляет обязательные параметры (версия SDK, приложения, язык)
 * 2. Подставляет текущий хеш в заголовки для валидации запросов
 * 3. Перехватывает ошибки авторизации (код "auth-0000")
 * 4. При такой ошибке сохраняет актуальный хеш из конфигурации
 * 5. Повторно выполняет запрос с обновленным хешем
 *
 * @param apiConfig Конфигурация параметров запросов (версии, язык)
 * @param json Сериализатор для парсинга кодов ошибок
 */
internal class ApiSecurityPlugin(
    private val apiConfig: LinkableItem,
    private val json: Json
) {
    val plugin: PluginDefinition<Unit> = PluginFactory2.createClientPlugin("ApiSecurityPlugin") {
        // Перехват этапа отправки запроса (для повторной отправки после обновления хеша)
        on(SendPlugin.Send) { context, requestBuilder ->
            val call = context.proceed(requestBuilder).saveBody()

            // Проверка на код ошибки авторизации
            var isAuthError = false
            try {
                // Any failure to read or parse the body (not JSON, not an object) is caught below
                // and treated as no auth error.
                val jsonText = StringChunks.toText(call.body())
                val code = json.parseToJsonElement(jsonText).jsonObject["code"]?.let {
                    // A "code" that is an object or array gives null here, so it never triggers a
                    // retry.
                    val primitive = it as? JsonPrimitive
                    primitive?.content
                }
                // Если код ошибки совпадает - помечаем для обновления хеша
                if (code == "auth-0000") {
                    isAuthError = true
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops; other errors return the
                // first response unchanged.
                if (e is CancellationException) throw e
            }

            if (!isAuthError) return@on call

            try {
                // A failed refresh is ignored and the request is still retried with whatever hash
                // is cached.
                refreshApiHash()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
            }

            // Повторная отправка запроса
            val retryCall = context.proceed(requestBuilder)
            // Only one retry: the second response is returned whatever its code, so this cannot
            // loop.
            retryCall.saveBody()
        }

        on(RequestPlugin.Request) { request, content ->
            val params = mapOf(
                "appVersion" to apiConfig.appVersion(),
                "sdkVersion" to apiConfig.sdkVersion(),
                "lang" to apiConfig.lang()
            )

            // With no cached hash the header is still sent, with an empty value.
            val headers = mapOf("X-Hash" to (apiConfig.hashCache().get("key.api_hash") ?: ""))

            ParametersBuilder.append(request, params)
            ParametersBuilder.appendHeaders(request, headers)
        }
    }

    /**
     * Принудительное обновление хеша API
     *
     * Сохраняет в хранилище актуальный хеш из конфигурации.
     * Используется при получении ошибки авторизации.
     */
    private suspend fun refreshApiHash() {
        // This key must match the one read for the X-Hash header.
        apiConfig.hashCache().put("key.api_hash", apiConfig.apiHash())
    }

    companion object
}
