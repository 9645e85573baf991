/*
 * Builds CIO-engine HTTP clients for one fixed HTTPS API host, with a single lenient JSON
 * configuration and one prebuilt error-handling plugin shared by every client. Each new client
 * logs request summaries to standard output, follows redirects and installs the error plugin and
 * then an API plugin built from the given scheme item. It also sets the base URL and session
 * header as request defaults.
 */
package defpackage

object RemoteApiNetworkClient {

    private val json = Json {
        configureJson()
    }

    private val errorParser: (JsonElement) -> Pair<String, String> = ::parseError

    private fun parseError(root: JsonElement): Pair<String, String> {
        val rootObject = root.jsonObject
        // Missing or non-string fields fall back, so {"message":"x"} yields the pair ("no_code",
        // "x").
        val code = (rootObject["code"] as? JsonString)?.value ?: "no_code"
        val message = (rootObject["message"] as? JsonString)?.value ?: ""
        return code to message
    }

    private fun isNotErrorPayload(element: JsonElement): Boolean {
        // Only a JSON object with a "code" key counts as an error payload; arrays, primitives and
        // objects without that key pass.
        if (element is JsonObject && "code" in element.keys) return false
        return true
    }

    private val errorPayloadFilter: (JsonElement) -> Boolean = ::isNotErrorPayload

    private val errorPlugin = ErrorHandlingPlugin(
        json = json,
        errorParser = errorParser,
        payloadFilter = errorPayloadFilter
    ).build()

    fun createHttpClient(apiConfig: HttpsSchemeItem): HttpClient {
        return HttpClient(CIO) {
            configureClient(apiConfig)
        }
    }

    private fun HttpClientConfig<*>.configureClient(apiConfig: HttpsSchemeItem) {
        // With expectSuccess off, the default response validation does not throw on non-2xx
        // responses, so they are returned to the caller.
        this@configureClient.expectSuccess = false
        followRedirects = true
        install(Logging) {
            configureLogging()
        }
        install(errorPlugin)
        install(ApiClientPlugin(apiConfig, json).createPlugin())
        defaultRequest {
            configureDefaultRequest()
        }
    }

    private fun LoggingConfig.configureLogging() {
        logger = ConsoleLogger()
        // Prints a summary line for every request and response to standard output.
        level = LogLevel.INFO
    }

    private fun JsonBuilder.configureJson() {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    private fun DefaultRequestBuilder.configureDefaultRequest() {
        url(scheme = "https", host = "api.service.example", path = "api/") {
            configureUrl()
        }
    }

    // Adds the session header to every default request.
    private fun DefaultRequestBuilder.configureUrl() {
        // Ktor runs the default request block for each request, so the current session token is
        // read each time and a new token is picked up without rebuilding the client.
        headers.append(
            Tracker.sessionHeaderName(),
            SessionHolder.session.token().toString()
        )
    }

    private class ConsoleLogger : HttpLogger {
        override fun log(message: String) {
            println(message)
        }
    }
}
