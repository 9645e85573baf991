/*
 * Infix helper that builds a Pair2 from the receiver and the argument, as in a pairWith b.
 */
package defpackage

infix fun <A, B> A.pairWith(that: B): Pair2<A, B> =
    Pair2(this, that)
