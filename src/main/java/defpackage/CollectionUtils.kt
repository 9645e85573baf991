/*
 * Wraps sets and maps as read-only Collections views.
 */
@file:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)

package defpackage

import androidx.annotation.RestrictTo
import java.util.Collections

fun <T> unmodifiableSet(set: Set<T>): Set<T> {
    return Collections.unmodifiableSet(set.toSet())
}

/**
 * No copy is made, so later changes to the source map stay visible.
 */
fun <K, V> unmodifiableMap(map: Map<K, V>): Map<K, V> {
    return Collections.unmodifiableMap(map)
}
