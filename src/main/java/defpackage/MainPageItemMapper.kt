/*
 * Converts a main-page response item into a catalog item, renaming title, subtitle and description
 * to name, parentName and summary and translating its type.
 */
package defpackage

internal class MainPageItemMapper {
    fun map(mainPageItem: MainPageItemRes) = CatalogItem(
        id = mainPageItem.id,
        name = mainPageItem.title,
        parentName = mainPageItem.subtitle,
        imageUrl = mainPageItem.imageUrl,
        summary = mainPageItem.description,
        count = mainPageItem.count,
        type = mapType(mainPageItem.type)
    )

    /**
     * This when is exhaustive, so a new response type fails to compile until it is mapped here.
     */
    fun mapType(type: MainPageItemRes.Type) = when (type) {
        MainPageItemRes.Type.FOLDER -> CatalogItem.Type.FOLDER
        MainPageItemRes.Type.STATION -> CatalogItem.Type.STATION
    }
}
