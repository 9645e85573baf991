/*
 * Functional interface testing a value of type T, usable as a lambda.
 */
package defpackage

public fun interface ValuePredicate<T> {
    public fun test(value: T): Boolean
}
