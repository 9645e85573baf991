/*
 * Decodes a JSON array of ad slot objects into a list of Slot values, choosing the slot kind from
 * each object's type field. Only decoding is supported. Each element goes through parseSlot, and
 * any element that gives null is dropped, so the list can be shorter than the array or empty.
 */
package com.galnorix.vmp.common.config.data.main.serializer

import com.galnorix.core.utils.json.getString
import com.galnorix.vmp.common.config.data.main.AdConfig.Network.Slot
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

internal class AdSlotListSerializer : KSerializer<List<Slot>> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("AdSlotSerializer")

    companion object {
        private const val TYPE = "type"
        private const val ID = "id"
        private const val PRICE = "price"
        private const val TYPE_PRICED = "priced"
        private const val TYPE_FIXED = "fixed"
    }

    override fun deserialize(decoder: Decoder): List<Slot> {
        // The cast means this serializer works only with a JSON decoder. A non-array value, or an
        // item that is not an object, throws here, outside parseSlot's try, instead of being
        // skipped.
        val jsonArray = (decoder as JsonDecoder).decodeJsonElement().jsonArray
        return jsonArray.mapNotNull { slotElement ->
            parseSlot(slotElement.jsonObject)
        }
    }

    override fun serialize(encoder: Encoder, value: List<Slot>) {
        error("Not implemented serialize method for ${AdSlotListSerializer::class.java.simpleName}")
    }

    // Unknown slot types and malformed slots are skipped
    fun parseSlot(slotJson: JsonObject): Slot? = try {
        when (slotJson.getString(TYPE)) {
            TYPE_PRICED -> {
                Slot.Priced(
                    id = slotJson.getString(ID),
                    minPrice = slotJson.getString(PRICE).toFloat()
                )
            }
            TYPE_FIXED -> {
                // The id is optional. A missing key or a non-primitive value gives a Fixed slot
                // without an id, while {"type":"fixed","id":"a1"} gives WithId("a1").
                val id = (slotJson[ID] as? JsonPrimitive)?.content
                if (id == null) {
                    Slot.Fixed()
                } else {
                    Slot.Fixed.WithId(id)
                }
            }
            else -> null
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so a cancelled coroutine stays cancelled. Any other failure,
        // such as a price of "abc" failing toFloat, makes the slot null.
        if (e is CancellationException) throw e
        null
    }
}
