/*
 * Derives a StateFlow by applying mapper to the source's current value at once, then to each later
 * value in a coroutine launched in the given scope.
 */
package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

fun <T, R> StateFlow<T>.mapState(
	coroutineScope: CoroutineScope,
	mapper: (T) -> R
): StateFlow<R> {
	// Seeding with the current value means the result already holds a value before the collector
	// runs.
	val mapped = MutableStateFlow(mapper(value))

	coroutineScope.launch {
		collect { mapped.emit(mapper(it)) }
	}

	return mapped
}
