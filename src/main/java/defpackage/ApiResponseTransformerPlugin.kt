package defpackage

/**
 * Provides a client plugin that decodes response bodies into [ApiResult] values.
 * @property json The [Json] instance used to decode the response body.
 * @property successProvider The function that extracts the success data from the response [JsonElement].
 * @property errorProvider The function that extracts the error data from the response [JsonElement].
 * @property isSuccess A function that checks if the JSON element represents a success response.
 * @constructor Creates an instance of [ApiResponseTransformerPlugin].
 */
class ApiResponseTransformerPlugin(
    private val json: Json,
    private val successProvider: (JsonElement) -> JsonElement = { it },
    private val errorProvider: (JsonElement) -> JsonElement,
    private val isSuccess: (JsonElement) -> Boolean,
) {
    /**
     * A [PluginDefinition] instance representing the plugin for transforming API responses.
     * It reads the response body as text and decodes it with an [ApiResultStrategy]
     * built for the first type argument of the requested type.
     */
    val plugin = PluginFactory2.create(
        pluginKey = "KtorApiResponseTransformerPlugin",
    ) { registry ->
        registry.onResponse { _, httpResponse, _, typeInfo ->
            val dataTypeInfo: TypeInfo = typeInfo.argument(0)
            // The requested type must have a type argument, for example ApiResult<User> gives
            // User.
            val dataType: SchemaBuilder = dataTypeInfo.type
            // The whole body is read as text and decoded in one call, so a malformed body makes
            // decodeFromString throw out of the response handler.
            val jsonResult = json.decodeFromString(
                deserializer = ApiResultStrategy(
                    typeInfo = dataTypeInfo,
                    dataType = dataType,
                    successProvider = successProvider,
                    errorProvider = errorProvider,
                    isSuccess = isSuccess,
                ),
                string = httpResponse.bodyAsText(),
            )
            jsonResult
        }
    }
}
