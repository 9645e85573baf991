/*
 * Keyed source of a value loaded by suspension; load may return null or throw.
 */
package defpackage

interface Loader<T> {
    fun getKey(): String
    @Throws(Exception::class)
    suspend fun load(): T?
}
