/*
 * Lazily yields transform applied to each pair of adjacent source elements.
 */
package defpackage

class ZipWithNextContinuation(
    private val source: Sequence<Any?>,
    private val transform: (Any?, Any?) -> Any?,
) {
    suspend fun SequenceScope<Any?>.zipWithNextContinuation() {
        val iter = source.iterator()
        // Empty or one-element input yields nothing, while [1, 2, 3] yields transform(1, 2) and
        // then transform(2, 3).
        if (!iter.hasNext()) return
        var current = iter.next()
        while (iter.hasNext()) {
            val next = iter.next()
            yield(transform(current, next))
            current = next
        }
    }
}
