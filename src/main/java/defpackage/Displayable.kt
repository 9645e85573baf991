/*
 * Contract for items that carry a shown flag and can return a variant with that flag set.
 */
package defpackage

interface Displayable {
    fun isShown(): Boolean
    fun <T : Displayable> withShown(isShown: Boolean): T
}
