/*
 * A private throwable that carries an optional value, null by default.
 */
package defpackage

private class ValueException(val value: Any? = null) : Throwable()
