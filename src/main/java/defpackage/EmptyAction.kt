/*
 * Singleton function object that accepts NetworkSettings and ignores it entirely.
 */
package defpackage

object EmptyAction : (NetworkSettings) -> Unit {
    override fun invoke(it: NetworkSettings) {
    }
}
