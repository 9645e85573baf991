/*
 * Single-method contract answering whether a given value passes a test.
 */
package defpackage

public interface ValuePredicate2<T> {
    fun test(value: T): Boolean
}
