/*
 * Fetches a configuration's raw response body from the config endpoint, passing the name as the
 * configName query parameter.
 */
package com.galnorix.vmp.common.config.impl.executor

import com.galnorix.core.utils.ktor.addQueryParameters

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * Исполнение получения конфигурации. Source: Server
 */
internal class ServerConfigExecutor(private val apiHttpClient: HttpClient) : ConfigExecutor {

    override suspend fun executeConfig(configName: String): String {
        // Relative path, resolved against the client's default base URL.
        return apiHttpClient.get("api/main/config/config.php") {
            addQueryParameters(mapOf("configName" to configName))
        }.body()
    }
}
