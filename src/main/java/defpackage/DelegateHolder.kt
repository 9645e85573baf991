/*
 * Holds an item that must be assigned before it is read, or the read throws.
 */
package defpackage

class DelegateHolder : ItemHolder, ValueMarker {
    lateinit var item: VkPlaylistItem
}
