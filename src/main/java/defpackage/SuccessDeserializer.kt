package defpackage

/**
 * The SuccessDeserializer class is responsible for deserializing success responses from the server.
 * @property resultProvider A function that takes the decoded JSON element and returns the element to deserialize.
 * @property typeInfo Type information for the response.
 * @property dataType A SchemaBuilder for the data type of the response.
 */
internal class SuccessDeserializer(
    private val resultProvider: (JsonElement) -> JsonElement,
    private val typeInfo: TypeInfo,
    private val dataType: SchemaBuilder,
) : DescriptorSerializer<ApiResult.Success<out Any>> {
    /**
     * Describe the structure of the response data.
     */
    override val descriptor: SimpleDescriptor =
        DescriptorFactory.create(
            namespace = "ApiResponseSuccessSerializer",
            params = emptyArray(),
        )

    /**
     * Serializing the given object is not supported by this serializer.
     */
    override fun serialize(
        encoder: ValueEncoder,
        value: ApiResult.Success<out Any>,
    ) = Unit

    /**
     * Deserialize the JSON response into an ApiResult.Success object.
     * @param decoder The Lifecycle for decoding the response.
     * @return The deserialized ApiResult.Success object.
     */
    override fun deserialize(
        decoder: Lifecycle,
    ): ApiResult.Success<out Any> {
        // JsonArray is itself a List of JsonElement, so it is excluded here and keeps its own
        // serializer. Other List types need an element serializer.
        val serializer = if (
            dataType.matches(
                ClassReferences.reflect(
                    className = List::class.java,
                ),
            ) &&
            !dataType.matches(
                ClassReferences.reflect(
                    className = JsonArray::class.java,
                ),
            )
        ) {
            // This expects a type argument at index 0, for example User for List<User>.
            val innerTypeInfo = typeInfo.argument(0).type
            SerializerFactory.list(element = innerTypeInfo.serializerOf())
        } else {
            dataType.serializerOf()
        }

        val configuredJson = (decoder as ConfigBase).decodeJsonElement()
        // The provider narrows the full body to the payload to decode, for example a "data"
        // member.
        val clonedResult = resultProvider(configuredJson)
        // Unlike the error path, this uses the decoder's own Json configuration.
        val result = (decoder as ConfigBase).json().decodeFromJsonElement(serializer, clonedResult)

        return ApiResult.Success(result)
    }
}
