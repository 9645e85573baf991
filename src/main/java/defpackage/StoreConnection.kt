/*
 * A closable connection to a store of T values, exposing its flow and two ways to collect it.
 */
package defpackage

import kotlinx.coroutines.flow.FlowCollector

interface StoreConnection<T> : Closable {

    fun getFlow(): FlowSource

    suspend fun <R> collect(block: suspend (FlowCollector<T>, Boolean) -> R): R

    suspend fun collectSuspend(block: suspend (SuspendCollector<T>) -> Unit)
}
