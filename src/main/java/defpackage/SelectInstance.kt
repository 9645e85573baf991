/*
 * Contract that clauses use to talk to a select: read its context, register disposable handles,
 * try to claim it with a result, and complete registration.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
internal interface SelectInstance<in R> {
    val context: CoroutineContext

    fun registerHandle(disposableHandle: DisposableHandle)

    fun tryClaim(clauseObject: Any, result: Any?): Boolean

    fun completeRegistration(internalResult: Any?)
}
