/*
 * Decodes a JSON object into a TranslatedString, making one TranslatedValue per key with the key
 * lowercased and the value read by getString, while encoding always throws.
 */
package com.galnorix.core.serializer

import com.galnorix.core.model.TranslatedString
import com.galnorix.core.utils.json.getString
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

object TranslatedStringSerializer : KSerializer<TranslatedString> {

    /**
     * The descriptor takes this object's simple class name and declares no elements.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(javaClass.simpleName)

    override fun serialize(encoder: Encoder, value: TranslatedString) {
        error("Not implemented serialize method for ${TranslatedStringSerializer::class.java.simpleName}")
    }

    override fun deserialize(decoder: Decoder): TranslatedString {
        // Works only under a Json decoder; the cast fails for other formats, and jsonObject fails
        // if the element is not an object.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        return TranslatedString(
            values = jsonObject.keys.map { key ->
                TranslatedString.TranslatedValue(
                    key = key.lowercase(),
                    value = jsonObject.getString(key),
                )
            }
        )
    }
}
