/*
 * Gives a binding context with a path-scoped resolver when the div requires a child context.
 */
package defpackage

internal fun DivBindingContext.resolve(div: DivDataContainer, path: Path): DivBindingContext = if (div.requiresChildContext()) {
    withResolver(
        resolverStore()?.let {
            // A missing store, scope or scoped resolver falls back to the current resolver.
            it.obtainScope(path.key(), div, valueResolver())?.scopedResolver()
        } ?: valueResolver()
    )
} else {
    this
}
