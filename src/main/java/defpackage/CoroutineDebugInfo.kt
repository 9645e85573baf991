/*
 * Takes a debugging snapshot of one coroutine. Fields read from the context are null when that
 * element is absent, and the thread fields are null when no thread has been observed.
 */
package defpackage

import java.io.Serializable

@ExperimentalCompilerApi
class CoroutineDebugInfo(
    source: CoroutineDebugSource,
    context: CoroutineContext,
) : Serializable {
    val coroutineId: Long? = context[CoroutineIdElement.Key]?.id
    val dispatcher: String? = context[DispatcherElement.Key]?.toString()
    val name: String? = context[CoroutineNameElement.Key]?.name
    val className: String = source.className()
    val state: String? = source.lastObservedThread?.state?.toString()
    val threadName: String? = source.lastObservedThread?.name
    val stackTrace: List<StackTraceElement> = source.stackTrace()
    val sequenceNumber: Long = source.sequenceNumber
}
