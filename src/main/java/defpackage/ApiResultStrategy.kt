package defpackage

/**
 * An internal class that extends [ResponseDeserializerStrategy]. It is responsible for selecting the
 * appropriate deserializer strategy based on the JSON element.
 * @property typeInfo The type information of the response.
 * @property dataType The type of the response data.
 * @property successProvider A function that provides the success response data.
 * @property errorProvider A function that provides the error response data.
 * @property isSuccess A function that checks if the JSON element represents a success response.
 * @constructor Creates an instance of the [ApiResultStrategy].
 */
internal class ApiResultStrategy(
    private val typeInfo: TypeInfo,
    private val dataType: SchemaBuilder,
    private val successProvider: (JsonElement) -> JsonElement,
    private val errorProvider: (JsonElement) -> JsonElement,
    private val isSuccess: (JsonElement) -> Boolean,
) : ResponseDeserializerStrategy<ApiResult<out Any>>(
    className = ClassReferences.reflect(ApiResult::class.java),
) {
    /**
     * Selects the appropriate deserializer based on the given JSON element.
     * @param jsonElement The JSON element used for deserialization.
     * @return The selected deserializer.
     */
    override fun selectDeserializer(
        jsonElement: JsonElement,
    ): DecodingStrategy<ApiResult<out Any>> =
        when (isSuccess(jsonElement)) {
            // isSuccess alone picks the branch. successProvider is applied later, inside
            // deserialize, to extract the payload.
            true -> SuccessDeserializer(successProvider, typeInfo, dataType)
            // Every element that isSuccess rejects goes to ErrorStrategy, whatever its shape.
            false -> ErrorStrategy(errorProvider)
        }
}
