package defpackage

/**
 * Function that returns its argument unchanged.
 */
internal object IdentityFunction : (Any) -> Any {
    /**
     * Returns the same instance it receives.
     */
    override fun invoke(it: Any): Any = it
}
