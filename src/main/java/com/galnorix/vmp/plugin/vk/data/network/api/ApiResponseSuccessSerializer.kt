package com.galnorix.vmp.plugin.vk.data.network.api

import com.galnorix.vmp.plugin.vk.data.network.api.plugins.typeArgumentInfo
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

/**
 * Decodes the "response" member of a successful API answer into the requested data type.
 */
class ApiResponseSuccessSerializer(
    private val typeInfo: TypeInfo,
    private val dataType: KClass<*>,
) : KSerializer<ApiResponse.Success<*>> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ApiResponseSuccessSerializer")

    override fun serialize(encoder: Encoder, value: ApiResponse.Success<*>) {
        // Only deserialization is supported.
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): ApiResponse.Success<*> {
        // Lists take their element serializer from the first type argument.
        val serializer = if (List::class.java.isAssignableFrom(dataType.java) && dataType != JsonArray::class) {
            ListSerializer(typeInfo.typeArgumentInfo(0).type.serializer())
        } else {
            dataType.serializer()
        }
        val data = (decoder as JsonDecoder).decodeJsonElement().jsonObject.getValue("response")
        return ApiResponse.Success(decoder.json.decodeFromJsonElement(serializer, data))
    }
}
