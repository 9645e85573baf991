/*
 * Serializes a local date as a structure of three elements: a year int, a month short and a day
 * short. It rebuilds the date by reading elements in whatever order the decoder reports them until
 * the decoder signals the end.
 */
package defpackage

internal object LocalDateSerializer : DescriptorSerializer<LocalDateValue> {
    override val descriptor: ParameterInfo = DescriptorBuilders.buildClassDescriptor("kotlinx.datetime.LocalDate") {
        element("year", IntSerializer.descriptor, emptyList(), false)
        element("month", ShortSerializer.descriptor, emptyList(), false)
        element("day", ShortSerializer.descriptor, emptyList(), false)
    }

    override fun serialize(encoder: Renderer2, value: LocalDateValue) =
        encoder.beginStructure(descriptor).run {
            encodeIntElement(LocalDateSerializer.descriptor, 0, value.year)
            encodeShortElement(LocalDateSerializer.descriptor, 1, value.monthNumber.toShort())
            encodeShortElement(LocalDateSerializer.descriptor, 2, value.dayOfMonth.toShort())
            endStructure(descriptor)
        }

    override fun deserialize(decoder: Decoder3): LocalDateValue =
        decoder.beginStructure(descriptor).run {
            var year: Int? = null
            var month: Short? = null
            var day: Short? = null
            // Indexes 0, 1 and 2 follow the element order declared in the descriptor, -1 ends the
            // loop, and any other index is rejected.
            loop@ while (true) {
                when (val index = decodeElementIndex(LocalDateSerializer.descriptor)) {
                    0 -> year = decodeIntElement(LocalDateSerializer.descriptor, 0)
                    1 -> month = decodeShortElement(LocalDateSerializer.descriptor, 1)
                    2 -> day = decodeShortElement(LocalDateSerializer.descriptor, 2)
                    -1 -> break@loop
                    else -> SerializerErrors.throwUnknownIndex(index)
                }
            }
            // Each element must appear at least once, and a repeated element keeps its last value.
            // For input with a year and a day but no month, the month check throws and names
            // "month".
            if (year == null) throw MissingElementException("year", LocalDateSerializer.descriptor.serialName)
            if (month == null) throw MissingElementException("month", LocalDateSerializer.descriptor.serialName)
            if (day == null) throw MissingElementException("day", LocalDateSerializer.descriptor.serialName)
            // endStructure is called only after the date object has been constructed.
            LocalDateValue(year, month.toInt(), day.toInt()).also { endStructure(descriptor) }
        }
}
