/*
 * Serializes DateTimeUnit.DateBased values polymorphically by handing every lookup to one lazily
 * built SealedClassSerializer that knows two subclasses, DayBased and MonthBased. The descriptor
 * and both findPolymorphicSerializerOrNull overloads read that same delegate, so whichever of them
 * runs first builds it.
 */
package defpackage

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object DateBasedDateTimeUnitSerializer : AbstractPolymorphicSerializer<DateTimeUnit.DateBased>() {
    /**
     * PUBLICATION mode may let concurrent first callers each build a serializer, but all of them
     * then see the single stored value.
     */
    private val delegate by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // The subclass and serializer arrays are paired by index, so DayBased goes with
        // DayBasedSerializer; reordering one array without the other mismatches them.
        @Suppress("DEPRECATION_ERROR", "INVISIBLE_REFERENCE")
        SealedClassSerializer(
            "kotlinx.datetime.DateTimeUnit.DateBased",
            DateTimeUnit.DateBased::class,
            arrayOf(
                DateTimeUnit.DayBased::class,
                DateTimeUnit.MonthBased::class
            ), arrayOf(
                DayBasedSerializer,
                MonthBasedSerializer
            )
        )
    }

    override val baseClass: KClass<DateTimeUnit.DateBased>
        get() = DateTimeUnit.DateBased::class

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun findPolymorphicSerializerOrNull(
        decoder: CompositeDecoder,
        klassName: String?
    ): DeserializationStrategy<DateTimeUnit.DateBased>? = delegate.findPolymorphicSerializerOrNull(decoder, klassName)

    override fun findPolymorphicSerializerOrNull(
        encoder: Encoder,
        value: DateTimeUnit.DateBased
    ): SerializationStrategy<DateTimeUnit.DateBased>? = delegate.findPolymorphicSerializerOrNull(encoder, value)
}
