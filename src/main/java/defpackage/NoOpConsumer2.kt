/*
 * Singleton callback that takes a BindingHolder and ignores it.
 */
package defpackage

object NoOpConsumer2 : (BindingHolder) -> Unit {
    override fun invoke(it: BindingHolder) {}
}
