/*
 * Abstract holder of late-initialized state for a LiveData-backed computation: the executor it
 * runs on, the resulting LiveData and atomic started and finished flags.
 */
package defpackage

import androidx.annotation.RestrictTo
import androidx.lifecycle.LiveData
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
abstract class ExecutionHolder<T> {
    lateinit var executor: Executor

    open lateinit var liveData: LiveData<T>

    lateinit var started: AtomicBoolean

    lateinit var finished: AtomicBoolean

    private lateinit var task: Runnable
}
