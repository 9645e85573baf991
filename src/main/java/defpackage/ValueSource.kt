/*
 * A ListFlow that also exposes its current value directly.
 */
package defpackage

interface ValueSource<T> : ListFlow<T> {
    val value: T
}
