/*
 * Decides how to decode a JSON reply into ApiResponse by checking its top-level keys. If the reply
 * has an "error" key, an inline serializer extracts that nested object and decodes it with
 * Dependencies.json into ApiResponse.Error. Otherwise an ApiResponseSuccessSerializer built from
 * typeInfo and dataType decodes the data.
 */
package com.galnorix.vmp.plugin.vk.data.network.api

import com.galnorix.core.utils.json.getObject
import com.galnorix.vmp.plugin.vk.data.di.Dependencies

import io.ktor.util.reflect.TypeInfo

import kotlin.reflect.KClass

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

@OptIn(ExperimentalSerializationApi::class)
class ApiResponseSerializer(
    val typeInfo: TypeInfo,
    val dataType: KClass<*>,
) : JsonContentPolymorphicSerializer<ApiResponse<*>>(ApiResponse::class) {

    /**
     * element.jsonObject throws IllegalArgumentException when the reply is not a JSON object, for
     * example a top-level array. An "error" key wins even if other keys such as a data field are
     * present too.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ApiResponse<*>> {
        @Suppress("UNCHECKED_CAST")
        return (if (element.jsonObject.keys.contains("error"))
            object : KSerializer<ApiResponse.Error> {
                override fun serialize(encoder: Encoder, value: ApiResponse.Error) {}
                override val descriptor: SerialDescriptor
                    get() = buildClassSerialDescriptor("ApiResponse.Error")

                override fun deserialize(decoder: Decoder): ApiResponse.Error {
                    // The decoder re-reads the whole reply, and getObject then takes its "error"
                    // member. For example, {"error":{"error_code":5,"error_msg":"x"}} yields
                    // Error(5, "x").
                    val element = (decoder as JsonDecoder).decodeJsonElement().jsonObject.getObject("error")
                    return Dependencies.json.decodeFromJsonElement(ApiResponse.Error.serializer(), element)
                }
            }
        else
            ApiResponseSuccessSerializer(typeInfo, dataType)) as DeserializationStrategy<ApiResponse<*>>
    }
}
