/*
 * Extension helpers on Result: test for a LOCAL-source success, map a success value while keeping
 * its source, and reduce results to their value or null.
 */
package defpackage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull

fun Result.Success<*>.isLocal(): Boolean {
    return source == Result.Source.LOCAL
}

/**
 * The smart cast makes isLocal() call the Success overload instead of recursing, so a Failure is
 * never local.
 */
fun Result<*>.isLocal(): Boolean {
    return this is Result.Success && isLocal()
}

/**
 * A Failure carries no value, so it is returned unchanged and cast to the new type.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> Result<T>.map(mapper: (value: T) -> R): Result<R> {
    return when (this) {
        is Result.Success -> Result.Success(source, mapper(value))
        is Result.Failure -> this as Result<R>
    }
}

/** Emits only the values of successful results, skipping failures and null values. */
fun Flow<Result<*>>.successResultOrEmpty(): Flow<Any> = this
    .filterIsInstance<Result.Success<*>>()
    .mapNotNull { it.valueOrNull() }

fun Result<*>.valueOrNull(): Any? = when (this) {
    is Result.Success -> value
    is Result.Failure -> null
}
