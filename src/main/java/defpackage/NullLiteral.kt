package defpackage

/**
 * Serializable singleton for a null literal; its content is the text "null".
 */
@dse(with = p78::class)
public object NullLiteral : x88() {
    private val content: String = "null"

    // The serializer is resolved lazily on first use.
    private val cachedSerializerDelegate: hn8<ei8<NullLiteral>> = bq8.acersecomic(sq8.PUBLICATION) {
        p78.abligurition
    }

    private fun cachedSerializer(): ei8<NullLiteral> = cachedSerializerDelegate.value

    override fun acersecomic(): String {
        return content
    }

    public fun serializer(): ei8<NullLiteral> = cachedSerializer()
}
