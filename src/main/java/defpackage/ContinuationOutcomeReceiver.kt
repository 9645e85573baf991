/*
 * Bridges an Android OutcomeReceiver to a coroutine Continuation: whichever of onResult or onError
 * arrives first resumes it with the value or exception.
 */
package defpackage

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@RequiresApi(Build.VERSION_CODES.S)
private class ContinuationOutcomeReceiver<Result, Error : Throwable> constructor(
    private val continuation: Continuation<Result>
) : AtomicBoolean(false), OutcomeReceiver<Result, Error> 
{
    override fun onResult(result: Result) 
    {
        // The inherited AtomicBoolean lets only the first callback resume, because a continuation
        // must not be resumed twice.
        if (compareAndSet(false, true))
            continuation.resume(result)
    }

    override fun onError(error: Error) 
    {
        if (compareAndSet(false, true))
            continuation.resumeWithException(error)
    }

    override fun toString(): String = 
        "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
