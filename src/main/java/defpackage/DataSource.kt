/*
 * Declares a suspending load of a StorageSnapshot, which may return null.
 */
package defpackage

internal interface DataSource {
    suspend fun load(): StorageSnapshot?
}
