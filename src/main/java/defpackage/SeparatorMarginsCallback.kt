package defpackage

/**
 * Callback that passes [target] and [resolver] to [callback] whenever it is invoked,
 * ignoring its own argument.
 */
internal class SeparatorMarginsCallback protected constructor() : ((Any) -> Unit) {
    lateinit var target: Any
    lateinit var callback: ((Any, ExpressionResolver) -> Unit)

    lateinit var resolver: ExpressionResolver

    /**
     * The argument is discarded; target, callback and resolver must all be set first.
     */
    override fun invoke(p1: Any) {
        callback(target, resolver)
    }
}
