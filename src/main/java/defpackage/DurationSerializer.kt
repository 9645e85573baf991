/*
 * Serializes Durations as one string: encoding writes value.format(), decoding runs
 * Durations.parse on the decoded string, and the descriptor declares a string-kind primitive.
 */
package defpackage

@ExperimentalCompilerApi
object DurationSerializer : DescriptorSerializer {
    fun decodeDuration(decoder: Lifecycle): Durations = Durations.parse(decoder.decodeString())

    fun encodeDuration(
        encoder: ValueEncoder,
        value: Durations,
    ) {
        encoder.encodeString(value.format())
    }

    override fun deserialize(decoder: Lifecycle): Any = decodeDuration(decoder)

    override fun serialize(
        encoder: ValueEncoder,
        value: Any,
    ) {
        // The cast throws ClassCastException if anything other than Durations is passed.
        encodeDuration(encoder, value as Durations)
    }

    override val descriptor: ParameterInfo =
        PrimitiveDescriptor(
            "kotlin.time.Duration",
            SealedUiState.StringKind,
        )
}
