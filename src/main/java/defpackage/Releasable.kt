/*
 * Contract to release a resource, query its state and suspend until it is released.
 */
package defpackage

interface Releasable {
    fun release()
    fun isClosed(): Boolean
    fun count(): Int
    suspend fun awaitRelease()
}
