/*
 * Keeps in keyRef the smallest Key built from the index lists; keyRef must be set before the first
 * call.
 */
package defpackage

import kotlin.jvm.internal.Ref

private class MinKeyCollector : (List<Int>) -> Unit {

    lateinit var keyRef: Ref.ObjectRef<Key>

    override fun invoke(indices: List<Int>) {
        val key = Key.fromIndices(indices)
        if (key < keyRef.element) {
            keyRef.element = key
        }
    }
}
