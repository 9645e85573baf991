package defpackage

/**
 * Fallback factory with the lowest priority that creates a dispatcher standing in for a missing implementation.
 */
@InternalApi
object FallbackFactory : ComponentFactory2 {
    override fun priority(): Int = -1
    /**
     * allFactories is ignored; every call returns a new MissingMainDispatcher.
     */
    override fun create(allFactories: List<ComponentFactory2>): MainDispatcherBase {
        return MissingMainDispatcher(null)
    }
}
