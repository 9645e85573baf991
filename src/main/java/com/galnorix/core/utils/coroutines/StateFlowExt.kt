/*
 * Seeds a new StateFlow with the mapped current value, and then a coroutine in the given scope
 * maps each later emission into it.
 */
package com.galnorix.core.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

fun <T, R> StateFlow<T>.map(
    coroutineScope: CoroutineScope,
    mapper: (T) -> R
): StateFlow<R> {
    val resultState = MutableStateFlow(mapper(this.value))

    coroutineScope.launch {
        collect { newValue ->
            resultState.emit(mapper(newValue))
        }
    }

    return resultState
}
