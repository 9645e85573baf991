/*
 * Prepends a RouteId item to a collection, optionally only when some element matches a predicate.
 */
package defpackage

internal fun Collection<Any?>.withShuffleAll(): Collection<Any?> {
    return listOf(RouteId()) + this
}

internal fun Collection<Any?>.prependShuffleAllIf(filter: Function1<Any?,Boolean>): Collection<Any?> {
    val any = this.filter(filter).isNotEmpty()

    return if (any) withShuffleAll() else this
}
