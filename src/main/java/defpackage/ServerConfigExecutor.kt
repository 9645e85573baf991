/*
 * Fetches a named config as raw text with a GET to a relative endpoint, passing the name as the
 * configName parameter.
 */
package defpackage

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class ServerConfigExecutor(private val apiHttpClient: HttpClient) : ConfigSource2 {

    override suspend fun executeConfig(configName: String): String {
        val response = apiHttpClient.get("api/main/config/config.php") {
            setParameters(mapOf("configName" to configName))
        }

        return response.body<String>()
    }
}
