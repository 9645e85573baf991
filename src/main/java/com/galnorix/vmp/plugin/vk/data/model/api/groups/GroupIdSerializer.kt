/*
 * Decodes a group id from any JSON primitive, taking its content as text so numeric and string ids
 * both become strings, then applying ensurePrefix with "-". It casts to JsonDecoder, so it needs
 * the Json format.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.groups

import com.galnorix.core.utils.text.ensurePrefix
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object GroupIdSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor(GroupIdSerializer::class.simpleName!!)

    override fun serialize(encoder: Encoder, value: String) {}

    override fun deserialize(decoder: Decoder): String = (decoder as JsonDecoder).decodeJsonElement()
        .jsonPrimitive
        .content
        .ensurePrefix("-")
}
