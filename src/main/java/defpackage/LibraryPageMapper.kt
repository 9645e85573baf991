/*
 * Turns a LibraryPage into an ItemList by mapping each item in order.
 */
package defpackage

object LibraryPageMapper {
    fun map(libraryPage: LibraryPage): ItemList {
        return ItemList(libraryPage.items
            .map { item -> LibraryPageItemMapper.map(item) })
    }
}
