package defpackage

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Implementation of ValueEmitter that wraps a CoroutineLiveData.
 * This allows emitting values to a CoroutineLiveData from within a suspend function.
 */
internal class LiveDataScopeImpl<T>(
    var target: CoroutineLiveData<T>,
    context: CoroutineContext
) : ValueEmitter<T> {

    /**
     * Main.immediate keeps the LiveData write on the main thread, without an extra dispatch when
     * the caller is already there.
     */
    private val context = context + Dispatchers.Main.immediate

    override suspend fun emit(value: T) = withContext(context) {
        // clearSource runs before the plain value is set, so the set value is the last step of
        // emit.
        target.clearSource()
        target.value = value
    }

    override suspend fun emitSource(source: LiveData<T>): DisposableHandle = withContext(context) {
        target.emitSource(source)
    }

    override fun getLatestValue() = target.value
}
