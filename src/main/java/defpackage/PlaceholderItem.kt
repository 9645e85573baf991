/*
 * Declares a BaseItem subclass that adds no members of its own.
 */
package defpackage

class PlaceholderItem : BaseItem()
