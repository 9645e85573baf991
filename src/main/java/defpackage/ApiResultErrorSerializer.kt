/*
 * Decodes an ApiResult.Error from JSON by handing the whole JSON element to a caller-supplied
 * function that returns the code and message.
 */
package defpackage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement

private class ApiResultErrorSerializer(
    private val resultProvider: (JsonElement) -> Pair<String, String>
) : KSerializer<ApiResult.Error> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "ApiResponseErrorSerializer"
    )

    override fun serialize(encoder: Encoder, value: ApiResult.Error) = Unit

    override fun deserialize(decoder: Decoder): ApiResult.Error {
        // The cast requires the Json format; any other decoder throws ClassCastException. The
        // pair's first value becomes the code and its second the message, so a provider returning
        // ("E1", "bad") yields Error(errorCode = "E1", errorMessage = "bad").
        val (errorCode, errorMessage) = resultProvider((decoder as JsonDecoder).decodeJsonElement())

        return ApiResult.Error(
            errorCode = errorCode,
            errorMessage = errorMessage
        )
    }
}
