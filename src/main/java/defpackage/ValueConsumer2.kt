/*
 * Single-method callback that accepts one value of type T and can be written as a Kotlin lambda.
 */
package defpackage

fun interface ValueConsumer2<T> {
    fun accept(value: T)
}
