package defpackage

import kotlinx.coroutines.flow.Flow

/**
 * Generic reactive store contract.
 */
interface TransformableStore<T> {
    /**
     * Observable state stream for current value [T].
     */
    val data: Flow<T>

    /**
     * Applies [transform] to the current state and returns the new state.
     */
    suspend fun update(transform: suspend (T) -> T): T
}
