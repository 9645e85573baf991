/*
 * Acts as both stack frame and continuation: it has no caller, reports a fixed
 * failedToCaptureStackFrame element, and resuming it calls
 * StackWalkingFailed.failedToCaptureStackFrame.
 */
package defpackage

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Synthetic frame reported when capturing the coroutine stack fails.
 */
object StackWalkingFailedFrame : CoroutineStackFrame, Continuation<Any?> {
    /**
     * A null caller ends the frame chain at this frame.
     */
    override val callerFrame: CoroutineStackFrame? get() = null

    override fun getStackTraceElement(): StackTraceElement? {
        return createStackTraceElement(
            StackWalkingFailed::class,
            "failedToCaptureStackFrame",
            "StackWalkingFailed.kt",
            8
        )
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    /**
     * The result is ignored; resuming only invokes the failure function.
     */
    override fun resumeWith(result: Result<Any?>) {
        StackWalkingFailed.failedToCaptureStackFrame()
    }
}
