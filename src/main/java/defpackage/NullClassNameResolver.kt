/*
 * Class lookup whose resolve returns null for every class name.
 */
package defpackage

internal object NullClassNameResolver : ClassLookup() {
    override fun resolve(className: String): Nothing? = null
}
