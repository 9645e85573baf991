/*
 * Abstract base that gives subclasses a mutable Int value starting at zero.
 */
package defpackage

abstract class ValueHolder<T> {

    var value: Int = 0
}
