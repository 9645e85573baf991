/*
 * Adapts a list of text-codec format structures into a format for Time.Target values, which it
 * converts to and from a MutableDateTime intermediate. The companion runs a configuration block on
 * a Builder, and every structure the block appends goes into one fresh ActualBuilder before the
 * list is built.
 */
package defpackage

class DateTimeFormatWrapper(
    private val actualFormat: TypedFormatList<TextCodec>,
) : AbstractDateTimeFormat<Time.Target, MutableDateTime>() {

    override fun formatList(): TypedFormatList<TextCodec> = actualFormat
    override fun emptyValue(): MutableDateTime = ParserHolder.create()
    /**
     * The target's fields are copied into a new MutableDateTime, so formatting never mutates a
     * shared instance.
     */
    override fun toIntermediate(value: Time.Target): MutableDateTime = MutableDateTime().also {
        it.fillFrom(value)
    }

    override fun fromIntermediate(intermediate: MutableDateTime): Time.Target = intermediate.toTarget()

    companion object {
        fun create(block: Builder.() -> Unit): DateTimeFormatWrapper =
            DateTimeFormatWrapper(Builder(ActualBuilder()).apply(block).build())
    }

    class Builder(private val actualBuilder: ActualBuilder<TextCodec>) :
        FormatBuilder<TextCodec, Builder>,
        FormatOps {

        override fun builder(): ActualBuilder<TextCodec> {
            return actualBuilder
        }

        // Appends the given structure to the underlying builder.
        override fun appendStructure(structure: FormatStructure<TextCodec>) {
            builder().add(structure)
        }

        /**
         * Each nested builder gets its own empty ActualBuilder, so its structures stay out of this
         * builder's list.
         */
        override fun newBuilder(): Builder {
            return Builder(ActualBuilder())
        }

        override fun build(): TypedFormatList<TextCodec> {
            return super<FormatBuilder>.build()
        }
    }
}
