/*
 * Single-method functional interface, so a lambda can accept one value of type T.
 */
package defpackage

public fun interface ValueConsumer3<T> {
	public fun accept(value: T)
}
