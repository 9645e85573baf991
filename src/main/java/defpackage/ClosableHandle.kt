package defpackage

import java.io.Closeable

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
