/*
 * A shared callback that takes a char sequence and three ints and ignores them.
 */
package defpackage

internal object CharSequenceNoOp : Function4<CharSequence, Int, Int, Int, Unit> {
    override fun invoke(p1: CharSequence, p2: Int, p3: Int, p4: Int) {}
}
