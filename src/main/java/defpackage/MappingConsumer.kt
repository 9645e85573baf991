/*
 * Builds a callback that maps each value and hands the result to receiver.
 */
package defpackage

fun <T, U> ValueMapper<T, U>.consume(receiver: ValueReceiver<U>): (T) -> Unit = { value ->
    receiver.receive(this.apply(value))
}
