/*
 * Shares one ZeroValue instance, built from 0, for reuse.
 */
package defpackage

object ZeroValueHolder {
    val zero = ZeroValue(0)
}
