/*
 * Flow operators that wrap a flow in DistinctFlowImpl with a key selector and an equivalence test.
 */
package defpackage

/**
 * Single shared instances so the identity checks in distinctBy can match them across calls.
 */
private val keySelectorIdentity: (Any?) -> Any? = { it }
private val areEqualFunction: (Any?, Any?) -> Boolean = { old, new -> old == new }

fun <T> Flow<T>.distinct(): Flow<T> {
    // A state flow already never repeats equal values
    if (this is StateFlow<*>) {
        return this
    }
    return distinctBy(keySelector = keySelectorIdentity, areEquivalent = areEqualFunction)
}

@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.distinctWith(areEquivalent: (T, T) -> Boolean): Flow<T> {
    // The cast lets a typed comparison be paired with the shared untyped identity selector.
    return distinctBy(keySelector = keySelectorIdentity, areEquivalent = areEquivalent as (Any?, Any?) -> Boolean)
}

fun <T, K> Flow<T>.distinctByKey(keySelector: (T) -> K): Flow<T> {
    return distinctBy(keySelector = keySelector, areEquivalent = areEqualFunction)
}

fun <T, K> Flow<T>.distinctBy(keySelector: (T) -> K, areEquivalent: (K, K) -> Boolean): Flow<T> {
    // Reference identity, not equality: a flow already wrapped with these exact functions is
    // returned as is, so calling distinct() twice yields one wrapper.
    if (this is DistinctFlowImpl<*> && this.keySelector === keySelector && this.areEquivalent === areEquivalent) {
        return this as Flow<T>
    }
    return DistinctFlowImpl(this, keySelector, areEquivalent)
}
