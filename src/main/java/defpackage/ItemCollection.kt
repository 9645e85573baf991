/*
 * A collection of CollectionItem that adds a get by index whose result may be null.
 */
package defpackage

interface ItemCollection : Collection<CollectionItem> {
    fun get(index: Int): CollectionItem?
}
