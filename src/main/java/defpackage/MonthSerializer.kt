/*
 * Serializes java.time.Month by handing every call to an enum serializer. That serializer is built
 * under the serial name kotlinx.datetime.Month from all Month constants.
 */
package defpackage

import java.time.Month

public object MonthSerializer : KSerializer<Month> {
    private val serializer = createEnumSerializer(
        "kotlinx.datetime.Month",
        Month.values()
    )

    override val descriptor: SerialDescriptor get() = serializer.descriptor
    override fun serialize(encoder: Encoder, value: Month) {
        serializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): Month {
        return serializer.deserialize(decoder)
    }
}
