/*
 * Contract for types that supply a LinkableItem through linkable().
 */
package defpackage

interface ThumbnailProvider {
    fun linkable(): LinkableItem
}
