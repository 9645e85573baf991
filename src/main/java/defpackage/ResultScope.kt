/*
 * Scope contract: runWithResult runs a body with a scope, and returnWith's Nothing type means it
 * never returns normally.
 */
package defpackage

interface ResultScope<R> : BaseScope {
    fun <R> runWithResult(body: (ResultScope<R>) -> R): R

    fun returnWith(returnValue: R): Nothing
}
