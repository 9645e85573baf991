/*
 * A closeable holder exposing a value, a count and retain; closing just calls dispose.
 */
package defpackage

import java.io.Closeable

internal interface ManagedResource<T> : Closeable {
    fun get(): T
    fun refCount(): Int
    fun retain(instance: T)
    override fun close() {
        dispose()
    }
    fun dispose()
}
