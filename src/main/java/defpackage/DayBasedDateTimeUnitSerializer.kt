/*
 * Converts a day-based date-time unit to and from a structure with one integer field, days, under
 * a fixed serial name. Serialization writes that field, and deserialization reads it either in
 * order or by index and fails when it is absent.
 */
package defpackage

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object DayBasedDateTimeUnitSerializer : DescriptorSerializer<DateTimeUnit.DayBased> {
    /**
     * With PUBLICATION, concurrent threads may each build the descriptor, but all of them get the
     * first stored result.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildClassSerialDescriptor(
            "kotlinx.datetime.DayBased"
        ) {
            element<Int>(
                "days"
            )
        }
    }

    override fun deserialize(decoder: Decoder): DateTimeUnit.DayBased {
        return decoder.decodeStructure(descriptor) {
            var isDefined_0 = false
            var days_0 = 0
            // Sequential formats supply element 0 directly, so no index loop runs.
            if (decodeSequentially()) {
                days_0 = decodeIntElement(descriptor, 0)
                isDefined_0 = true
            } else {
                // Reads indices until DECODE_DONE. A repeated days key overwrites the earlier
                // value, and any other index throws.
                while (true) {
                    val index = decodeElementIndex(descriptor)
                    when (index) {
                        0 -> {
                            days_0 = decodeIntElement(descriptor, 0)
                            isDefined_0 = true
                        }
                        CompositeDecoder.DECODE_DONE -> {
                            break
                        }
                        else -> throwUnknownIndex(index)
                    }
                }
            }
            // Input such as an empty object ends the loop with the flag still false.
            if (!isDefined_0) {
                throw MissingFieldException("days",descriptor.serialName)
            }
            DateTimeUnit.DayBased(days_0)
        }
    }

    override fun serialize(encoder: Encoder, value: DateTimeUnit.DayBased) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.days)
        }
    }
}
