/*
 * Wraps the elements held by its ListBase parent in a BuiltImpl when built.
 */
package defpackage

internal class SizedListBuilder<T : Any?>(size: Int) : ListBase<T>(true, size), Builder<T> {

    override fun build(): Built<T> = BuiltImpl(
        elements<T>())
}
