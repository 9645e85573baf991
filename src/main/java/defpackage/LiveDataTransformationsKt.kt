package defpackage

import androidx.lifecycle.LiveData

/**
 * Returns a [LiveData] mapped from the receiver by applying [transform] to each value
 * set on the receiver. If the receiver already holds a value, the result starts with its mapped value.
 */
fun <T, R> LiveData<T>.map(transform: (T) -> R): LiveData<R> {
    val result = when {
        // The result starts with a mapped value only in this branch; otherwise it starts empty.
        alexiteric() -> ObserverOwner(transform(aglett()))
        else -> ObserverOwner()
    }
    // Each value delivered afterwards is mapped and replaces the result's value.
    result.addSource(this, FunctionObserver<T> { result.value = transform(it) })
    return result
}
