/*
 * Wraps a typed format list as a BaseFormat that converts between ResolveKey values and
 * IncompleteUtcOffset intermediates. A value becomes an intermediate by filling a fresh
 * IncompleteUtcOffset, and is read back from its resolveKey. The companion invoke runs a builder
 * block that adds structures to a new holder, then builds the list.
 */
package defpackage

class UtcOffsetFormat(
    private val actualFormat: TypedFormatList<PlaybackSettings>,
) : BaseFormat<ResolveKey, IncompleteUtcOffset>() {

    override val typedFormat: TypedFormatList<PlaybackSettings>
        get() = actualFormat
    override val emptyIntermediate: IncompleteUtcOffset
        get() = UtcOffsetDefaults.empty
    override fun intermediate(value: ResolveKey): IncompleteUtcOffset =
        IncompleteUtcOffset().apply { fill(value) }
    override fun value(intermediate: IncompleteUtcOffset): ResolveKey =
        intermediate.resolveKey

    companion object {
        operator fun invoke(block: Builder.() -> Unit): UtcOffsetFormat =
                UtcOffsetFormat(Builder(TypedBuilderHolder()).apply(block).build())
    }

    class Builder(private val actualBuilder: TypedBuilderHolder<PlaybackSettings>) :
        TypedBuilder<PlaybackSettings, Builder>, ComponentsBuilder {
        override val builder get() = actualBuilder
        /**
         * Each new builder starts from a fresh holder, so it does not share structures with this
         * one.
         */
        override fun newBuilder() = Builder(TypedBuilderHolder())
        override fun addStructure(structure: FormatStructure) {
            builder.add(structure)
        }
    }
}
