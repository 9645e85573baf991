/*
 * Two-argument function that passes both arguments, in order, to pairOf and returns the resulting
 * Pair2.
 */
package defpackage

object Combiner : Lambda<Pair2>(2),
    Function2<Any?, Any?, Pair2> {
    override fun invoke(
        o: Any?,
        o1: Any?,
    ): Pair2 = pairOf(o, o1)
}
