package defpackage

import java.io.Closeable
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/**
 * Lets a Closeable be used wherever a DisposableHandle is expected.
 */
interface ClosableHandle : Closeable, DisposableHandle {

    fun job() : Job

    // Disposing closes the handle and ignores any failure
    override fun dispose() {
        try {
            close()
        } catch (e: Throwable) { }
    }
}
