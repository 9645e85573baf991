/*
 * Declares a two-parameter function type, returning R, that builds on FunctionDelegate.
 */
package defpackage

interface TwoArgFunction<P1, P2, R> : FunctionDelegate<R> {
    fun invoke(p1: P1, p2: P2): R
}
