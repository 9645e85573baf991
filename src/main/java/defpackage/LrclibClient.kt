/*
 * Holds one shared Ktor client for the lrclib API. The client follows redirects, stops requests
 * after 5000 ms, decodes JSON leniently, ignores unknown keys and passes responses through a
 * plugin built from identify and hasPlain.
 */
package defpackage

object LrclibClient {
    /**
     * Turns an error body into a code and a message. The code is statusCode, or "-1" when that key
     * is absent or not a primitive. The message is "name: message" with missing parts left empty,
     * so {} gives "-1" and ": ".
     */
    private val identify: (JsonElement) -> Pair<String, String> = l@{ root ->
        val q = root.jsonObject
        val code = (q["statusCode"] as? JsonPrimitive)?.content ?: "-1"
        val m = ((q["name"] as? JsonPrimitive)?.content ?: "") +
                ": " +
                ((q["message"] as? JsonPrimitive)?.content ?: "")
        return@l code to m
    }
    /**
     * A body counts as success only when the plainLyrics key holds a string value.
     */
    private val hasPlain: (JsonElement) -> Boolean = {
        (it.jsonObject["plainLyrics"] as? JsonPrimitive)?.isString == true
    }
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }
    private val plugin = JsonResponsePluginBuilder(json, errorParser = identify, successCheck = hasPlain).build()
    val client = HttpClient(CioEngineFactory) {
        followRedirects = true

        install(plugin)
        install(HttpTimeout) {
            requestTimeoutMillis = 5000
        }
        install(ContentNegotiation) {
            json(json)
        }
        // Relative request paths resolve under api/ on the https host, and each request also gets
        // one appended header.
        defaultRequest {
            url(scheme = "https", host = "lrclib.net", path = "api/") {
                headers.append(
                    o67.astrometeorology(),
                    fn1.abligurition.alexiteric().toString()
                )
            }
        }
    }
}
