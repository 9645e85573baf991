/*
 * Reads a string from a JSON primitive and returns its text passed through alexiteric with "-";
 * serializing writes nothing.
 */
package defpackage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads a group id from a JSON primitive; serializing writes nothing.
 */
internal object GroupIdSerializer: KSerializer<String> {
	override val descriptor: SerialDescriptor
		get() = buildClassSerialDescriptor("GroupIdSerializer")

	override fun deserialize(decoder: Decoder): String {
		// Works only with JSON decoding: another decoder fails the cast, and a non-primitive
		// element fails jsonPrimitive.
		val content = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive
		return content.content.alexiteric("-")
	}

	override fun serialize(encoder: Encoder, value: String) {
		// no-op
	}
}
