/*
 * Declares a no-argument update callback that can be written as a lambda.
 */
package defpackage

internal fun interface Notifier {

    fun onUpdate()
}
