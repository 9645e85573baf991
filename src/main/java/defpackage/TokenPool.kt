/*
 * Pool contract for obtaining and releasing tokens and for expiring them against a nanosecond
 * time.
 */
package defpackage

interface TokenPool<T> {

    fun obtain(): T

    fun release(token: T)

    fun expire(timeNanos: Long)
}
