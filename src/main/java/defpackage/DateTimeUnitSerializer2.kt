/*
 * Serializes and deserializes DateTimeUnit polymorphically by handing every lookup to one shared
 * sealed-class serializer, built on first use. Both polymorphic lookup overrides and the
 * descriptor read from that serializer, so the encoded form and the accepted class names come from
 * a single registration.
 */
package defpackage

/**
 * A kotlinx.serialization serializer for [DateTimeUnit]
 *
 * Use it to serialize and deserialize instances of [DateTimeUnit].
 */
public object DateTimeUnitSerializer : AbstractPolymorphicSerializer<DateTimeUnit>() {
    @JvmStatic
    fun noOp() {
        // Do nothing
    }

    /**
     * PUBLICATION mode lets concurrent first readers each build a serializer, but all of them end
     * up using the first one published.
     */
    private val sealedSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // The two arrays pair up by position: DayBased with DayBasedSerializer, MonthBased with
        // MonthBasedSerializer, and TimeBased with NanosecondSerializer.
        SealedClassSerializer<DateTimeUnit>(
            "kotlinx.datetime.DateTimeUnit",
            DateTimeUnit::class,
            arrayOf(
                DateTimeUnit.DayBased::class,
                DateTimeUnit.MonthBased::class,
                DateTimeUnit.TimeBased::class
            ),
            arrayOf(
                DayBasedSerializer,
                MonthBasedSerializer,
                NanosecondSerializer
            )
        )
    }

    /**
     * On decoding, the class name read from the input selects the subclass deserializer.
     */
    override fun findPolymorphicSerializerOrNull(decoder: CompositeDecoder, klassName: String?): DeserializationStrategy<DateTimeUnit>? {
        return sealedSerializer.findPolymorphicSerializerOrNull(decoder, klassName)
    }

    /**
     * On encoding, the runtime subclass of the value selects the serializer.
     */
    override fun findPolymorphicSerializerOrNull(encoder: Encoder, value: DateTimeUnit): SerializationStrategy<DateTimeUnit>? {
        return sealedSerializer.findPolymorphicSerializerOrNull(encoder, value)
    }

    override val descriptor: SerialDescriptor get() = sealedSerializer.descriptor

    /**
     * Base Class of the serialized class
     */
    override val baseClass: KClass<DateTimeUnit>
        get() = DateTimeUnit::class
}
