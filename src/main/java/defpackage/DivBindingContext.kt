/*
 * Carries a DivView together with an expression resolver and an optional runtime store. Instances
 * are immutable and can only be built inside the class. create starts from the EMPTY resolver with
 * no store, and the two with-methods derive new contexts from an existing one. Both with-methods
 * return the same instance when the new resolver compares equal to the current one.
 */
package defpackage

class DivBindingContext private constructor(
    val divView: DivView,
    val expressionResolver: ExpressionResolver,
    val runtimeStore: RuntimeStore?
) {
    public companion object {
        fun create(divView: DivView): DivBindingContext =
            DivBindingContext(divView, ExpressionResolver.EMPTY, null)
    }

    public fun withExpressionResolver(
        resolver: ExpressionResolver
    ): DivBindingContext =
        if (this.expressionResolver == resolver) {
            this
        } else {
            DivBindingContext(
                this.divView,
                resolver,
                this.runtimeStore
            )
        }

    /**
     * Equality is decided by the resolver alone. An equal resolver returns this instance with its
     * current store, while a different one takes the given store, even if that store is null.
     */
    public fun withResolverAndStore(
        resolver: ExpressionResolver,
        runtimeStore: RuntimeStore?
    ): DivBindingContext =
        if (this.expressionResolver == resolver) {
            this
        } else {
            DivBindingContext(this.divView, resolver, runtimeStore)
        }
}
