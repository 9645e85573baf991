/*
 * Returns a read-only view of the set, and later changes to the original set still show through
 * it.
 */
package defpackage

import java.util.Collections

fun <T: Any>Set<T>.asUnmodifiable(): Set<T> {
    return Collections.unmodifiableSet(this)
}
