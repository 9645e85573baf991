package defpackage

/**
 * Get boolean from params array.
 */
object BooleanFromArrayMethod : MethodBase() {
    /**
     * Returned by methodName() as this method's identifier.
     */
    private const val NAME = "getBooleanFromArray"

    override fun methodName(): String {
        return NAME
    }
}
