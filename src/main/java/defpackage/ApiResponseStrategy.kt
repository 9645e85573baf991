package defpackage

/**
 * A class that extends [ResponseDeserializerStrategy]. It is responsible for selecting the appropriate
 * deserializer strategy based on the JSON element.
 * @property typeInfo The type information of the class.
 * @property dataType The schema builder for the response type.
 * @property responseRootObjectName The name of the response root object.
 * @constructor Creates an instance of [ApiResponseStrategy].
 */
class ApiResponseStrategy(
    private val typeInfo: TypeInfo,
    private val dataType: SchemaBuilder,
    private val responseRootObjectName: String,
) : ResponseDeserializerStrategy<ApiResponse<out Any>>(
    className = ClassReferences.reflect(ApiResponse::class.java),
) {
    /**
     * Selects an error deserializer when the JSON object contains an "error" key, otherwise a [ResponseSerializer].
     * @param jsonElement The JSON element to check for an error.
     * @return The selected deserializer.
     */
    override fun selectDeserializer(
        jsonElement: JsonElement,
    ): DecodingStrategy<ApiResponse<out Any>> {
        // Only whether the body has an "error" key decides the branch. Its value is not checked
        // here, so even a null "error" member picks the error path.
        val jsonObject = jsonElement.asObject
        return if (jsonObject.keys.contains("error")) {
            object : DescriptorSerializer<ApiResponse.Error> {
                override val descriptor: SimpleDescriptor
                    get() = DescriptorFactory.create("", emptyArray())

                /**
                 * Writing is a no-op because this serializer only reads responses.
                 */
                override fun serialize(
                    encoder: ValueEncoder,
                    value: ApiResponse.Error,
                ) = Unit

                override fun deserialize(decoder: Lifecycle): ApiResponse.Error {
                    // The element is decoded again from the decoder. getValue throws if "error" is
                    // absent, but this branch is chosen only when that key is present.
                    val errorJson = (decoder as ConfigBase).decodeJsonElement().asObject.getValue("error")
                    // This uses JsonConfig.Default rather than the decoder's own Json, so the
                    // caller's Json settings do not apply to error bodies.
                    return JsonConfig.Default.json()
                        .decodeFromJsonElement(
                            deserializer = ApiResponse.Error.serializer(),
                            element = errorJson,
                        )
                }
            }
        } else {
            // Handle non-error response cases
            ResponseSerializer(
                typeInfo = typeInfo,
                dataType = dataType,
                responseRootObjectName = responseRootObjectName,
            )
        }
    }
}
