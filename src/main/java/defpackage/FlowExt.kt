/*
 * Adds flow helpers: a sampler that sends the newest upstream value once per period and flushes
 * any unsent value on completion, and a stateIn wrapper with a default scope and start policy.
 */
package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlin.jvm.internal.Ref

/**
 * Values arriving within one period overwrite each other: with period 100 and upstream a at 10 ms
 * and b at 50 ms, only b is sent at 100 ms.
 */
fun <T> Flow<T>.sampleKeepLast(period: Long): Flow<T> {
    require(period > 0) { "Sample period should be positive" }

    return channelFlow {
        val isDone = Ref.BooleanRef()
        // Marker for "no value received since the last emission"
        val empty = Any()
        val lastValue = Ref.ObjectRef<Any?>().apply { element = empty }
        this@sampleKeepLast
            .onEach { lastValue.element = it }
            .onCompletion { isDone.element = true }
            .launchIn(this)

        // Completion is checked only after each delay, so the loop ends up to one period after
        // upstream finishes.
        while (!isDone.element) {
            delay(period)
            val value = lastValue.element
            if (value !== empty) {
                lastValue.element = empty
                send(value as T)
            }
        }
        if (lastValue.element !== empty) {
            // Send the last "catch-up" element
            send(lastValue.element as T)
        }
    }
}

fun <T> Flow<T>.stateIn(
    scope: CoroutineScope = ApplicationScope,
    started: SharingStarted = SharingStarted.Companion.acersecomic(),
    defaultValue: T
): StateFlow<T> = stateIn(scope, started, defaultValue)
