/*
 * Turns a cover JSON object into one image URL string for GroupApi.Extended.cover. It reads the
 * element through a cast to JsonDecoder, so it works only with the Json format. Objects lacking an
 * images key give null; otherwise the images are sorted by width and one is chosen.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.groups

import com.galnorix.core.utils.json.getArrayOrDefault
import com.galnorix.core.utils.json.getInt
import com.galnorix.core.utils.json.getString
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

object GroupBackgroundCoverSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor(GroupBackgroundCoverSerializer::class.simpleName!!)

    override fun serialize(encoder: Encoder, value: String?) {}

    /**
     * Widths 400, 1200 and 1080 sort to 400, 1080 and 1200, so 1080 is chosen; with only 200 and
     * 400 the 200 image is used, and an empty images list yields null.
     */
    override fun deserialize(decoder: Decoder): String? {
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        if (jsonObject.containsKey("images").not()) return null
        // Picks the smallest image at least 1000 wide, else the smallest one
        return jsonObject
            .getArrayOrDefault("images")
            .sortedBy { it.jsonObject.getInt("width") }
            .let {
                (it.find { element ->
                    element.jsonObject.getInt("width") >= 1000
                } ?: it.firstOrNull())
            }
            ?.jsonObject
            ?.getString("url")
    }
}
