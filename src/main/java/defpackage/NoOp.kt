/*
 * File-private function object whose invoke does nothing, usable as an empty callback.
 */
package defpackage

private object NoOp : () -> Unit {
    override fun invoke() {}
}
