/*
 * A flow collector whose every emit ignores the value and rethrows exception.
 */
package defpackage

import kotlinx.coroutines.flow.FlowCollector

class ThrowingEmitter(
    @JvmField
    val exception: Throwable
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw exception
    }
}
