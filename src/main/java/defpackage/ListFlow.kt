/*
 * A Flow whose items can also be read as a list without suspending.
 */
package defpackage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface ListFlow<T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>)

    fun items(): List<T>
}
