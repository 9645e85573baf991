package defpackage

/**
 * Maps an input value [V] to [D] within a [ParseContext].
 */
@ExperimentalApi
public interface ContextValueMapper<D, V> {
    /**
     * Implementations get the parse context together with each value they map.
     */
    public fun map(context: ParseContext, value: V): D
}
