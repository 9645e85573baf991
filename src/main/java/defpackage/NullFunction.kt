package defpackage

/**
 * An empty function that accepts anything and returns null.
 */
internal object NullFunction : Function1<Any?, Any?> {
    /**
     * The argument is ignored, so every input yields null.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
