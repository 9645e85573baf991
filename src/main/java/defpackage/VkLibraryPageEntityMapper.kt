/*
 * Converts library pages between the entity form and the ItemList form by mapping each item
 * through ItemMapper in one direction or the other, keeping item order and count.
 */
package defpackage

object VkLibraryPageEntityMapper {

    fun toItemList(pageEntity: LibraryPageEntity): ItemList {
        return ItemList(
            items = pageEntity.items.map { item ->
                ItemMapper.toUiItem(item)
            }
        )
    }

    fun toLibraryPage(page: ItemList): LibraryPageEntity {
        return LibraryPageEntity(
            items = page.items.map { item ->
                ItemMapper.toDomainItem(item)
            }
        )
    }
}
