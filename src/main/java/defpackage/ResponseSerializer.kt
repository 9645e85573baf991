package defpackage

/** An implementation of [DescriptorSerializer] that wraps the decoded [dataType] into [ResponseWrapper].
 *
 * @param typeInfo Content type information. Where [dataType] is a List, its first type argument describes the elements
 * @param dataType Type of the decoded content
 * @param responseRootObjectName Name of the root object that is unrolled before decoding [dataType].
 */
class ResponseSerializer(
    private val typeInfo: TypeInfo,
    private val dataType: KClassImpl,
    private val responseRootObjectName: String,
) : DescriptorSerializer<ResponseWrapper<Any?>> {

    override val descriptor: ParameterInfo
        get() {

            return DescriptorFactory.create("", emptyArray())
        }

    override fun deserialize(decoder: Lifecycle): ResponseWrapper<Any?> {
        // A List target decodes with a list serializer over its first type argument; JsonArray is
        // excluded and decoded as itself.
        val initialSerializer = if (dataType.isClass(List::class) && !dataType.isClass(
                JsonArray::class)
        ) {
            SerializerUtils.serializerOf(descriptorFor(typeInfo.argumentAt(0).type))
        } else {
            descriptorFor(dataType)
        }
        // Only the value under responseRootObjectName is decoded; a missing key throws a
        // NullPointerException through !!.
        val responseContent = (decoder as ConfigHolder).json().asJsonObject()[
            responseRootObjectName
        ]!!
        // The content is decoded with the default JSON configuration, not with the decoder's own.
        return ResponseWrapper(JsonConfig.default.json().decodeFromJsonElement(initialSerializer, responseContent))
    }

    override fun serialize(encoder: ValueEncoder, value: ResponseWrapper<Any?>) {

    }


}
