/*
 * Holds a single va9 reference, which toString prints as Removed[ref].
 */
package defpackage

internal class Removed(
    @JvmField val ref: va9
){
    override fun toString(): String =
        "Removed[$ref]"
}
