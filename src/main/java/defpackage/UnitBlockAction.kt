/*
 * Singleton function object that accepts an i77 and does nothing.
 */
package defpackage

internal object UnitBlockAction : (i77) -> Unit {
    override operator fun invoke(it: i77) = Unit
}
