/*
 * Samples an upstream flow every period, sending only the newest value seen since the last send
 * and skipping periods with nothing new. A collector launched in the channel scope writes a shared
 * variable that the polling loop reads and resets.
 */
package com.galnorix.core.utils.coroutines

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

public fun Flow<Any?>.sampleKeepLast(periodMillis: Long): Flow<Any?> {
    require(periodMillis > 0) { "Sample period should be positive" }

    return channelFlow {
        var done = false
        // Sentinel meaning "nothing new since the last send"
        val none = Any()
        var lastValue: Any? = none

        this@sampleKeepLast
            .onEach { lastValue = it }
            .catch { done = true }
            .onCompletion { done = true }
            .launchIn(this)

        while (true) {
            if (done) {
                // Send the value still pending before finishing
                val value = lastValue
                if (value !== none) {
                    send(value)
                }
                return@channelFlow
            }
            delay(periodMillis)
            val value = lastValue
            if (value !== none) {
                // Resetting before the send keeps a value from going out twice: with a 100 ms
                // period and one value at 50 ms, it is sent once, at 100 ms.
                lastValue = none
                send(value)
            }
        }
    }
}
