/*
 * Decodes JSON into ApiResponse by inspecting the content first, with the isSuccess predicate
 * choosing a success or an error deserializer for each element. The success path narrows the
 * element with successProvider and decodes the result as dataType, or as a typed list for list
 * types. The error path maps the element to a code and message pair. Encoding writes nothing.
 */
package com.galnorix.vmp.common.network.model

import com.galnorix.core.utils.reflect.typeArgument
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import kotlin.Pair

class ApiResponseSerializerSelector(
    private val typeInfo: TypeInfo,
    private val dataType: KClass<*>,
    private val successProvider: (JsonElement) -> JsonElement,
    private val errorProvider: (JsonElement) -> Pair<String, String>,
    private val isSuccess: (JsonElement) -> Boolean
) : JsonContentPolymorphicSerializer<ApiResponse<*>>(ApiResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ApiResponse<*>> {
        // A new deserializer is built for every element, sharing the lambdas passed to this
        // selector.
        val deserializer = if (isSuccess(element)) {
            ApiResponseSuccessSerializer(successProvider, typeInfo, dataType)
        } else {
            ApiResponseErrorSerializer(errorProvider)
        }

        return deserializer
    }
}

private class ApiResponseErrorSerializer(
    private val resultProvider: (JsonElement) -> Pair<String, String>
) : KSerializer<ApiResponse.Error> {
    /**
     * The descriptor only carries a name and declares no elements.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ApiResponseErrorSerializer")

    override fun serialize(encoder: Encoder, value: ApiResponse.Error) {
        // Only deserialization is supported.
    }

    override fun deserialize(decoder: Decoder): ApiResponse.Error {
        // The cast means this works only with a Json decoder; any other decoder throws
        // ClassCastException.
        val data = resultProvider((decoder as JsonDecoder).decodeJsonElement())
        // The pair's first becomes errorCode and its second errorMessage, so ("404", "Not found")
        // gives Error("404", "Not found").
        return ApiResponse.Error(data.first, data.second)
    }
}

private class ApiResponseSuccessSerializer(
    private val resultProvider: (JsonElement) -> JsonElement,
    private val typeInfo: TypeInfo,
    private val dataType: KClass<*>
) : KSerializer<ApiResponse.Success<*>> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ApiResponseSuccessSerializer")


    override fun serialize(encoder: Encoder, value: ApiResponse.Success<*>) {
        // Only deserialization is supported.
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): ApiResponse.Success<*> {
        // Lists take their element serializer from the first type argument
        val serializer =
            if (dataType.isSubclassOf(List::class) && !dataType.isSubclassOf(JsonArray::class)) {

                ListSerializer(
                    typeInfo
                        .typeArgument(0)
                        .type
                        .serializer()
                )
            } else {
                // KClass.serializer() looks up the class's generated serializer and throws
                // SerializationException if there is none.
                dataType.serializer()
            }


        // The whole element is read first, then narrowed by the provider before the payload is
        // decoded.
        val data = resultProvider(
            (decoder as JsonDecoder).decodeJsonElement()
        )

        // decoder.json reuses the caller's Json configuration for the payload decode.
        return ApiResponse.Success(decoder.json.decodeFromJsonElement(serializer, data))
    }
}
