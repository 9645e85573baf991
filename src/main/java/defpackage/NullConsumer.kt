/*
 * Singleton function object that accepts any non-null value and discards it.
 */
package defpackage

object NullConsumer : (Any) -> Unit {
    override fun invoke(value: Any) {
    }
}
