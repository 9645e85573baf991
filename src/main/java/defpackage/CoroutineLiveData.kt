/*
 * LiveData whose runner starts when it gains active observers and stops when it loses them, while
 * tracking at most one emitted source at a time.
 */
package defpackage

import androidx.lifecycle.LiveData

class CoroutineLiveData<T> : ObserverOwner<T>() {
    private var source: BlockRunner? = null
    private var block: EmittedSource? = null

    override fun onActive() {
        super.onActive()
        // With no runner set, activation only runs the base behaviour.
        var runner = source
        if (runner != null) {
            runner.start()
        }
    }

    override fun onInactive() {
        super.onInactive()
        var runner = source
        if (runner != null) {
            runner.stop()
        }
    }

    internal suspend fun clearSource() {
        block?.dispose()
        block = null
    }

    internal suspend fun emitSource(source: LiveData<T>): EmittedSource {
        // The previous source is disposed before the new one is attached, so only the latest one
        // stays tracked.
        clearSource()
        val newSource = attachSource(source)
        block = newSource
        return newSource
    }
}
