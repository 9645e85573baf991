/*
 * Builds the three cache-setting options in a fixed order and marks as selected the one whose id
 * equals the given id.
 */
package defpackage

internal class CacheItemsFactory {

    fun createItems(selectedId: String): List<SettingsOption.CacheItem> {
        // An id matching none of the three leaves every option unselected, and ids are compared
        // exactly, so a difference in case also matches nothing.
        return listOf(
            SettingsOption.CacheItem(
                id = "ui_id_item_cache_all",
                title = TextResource.fromRes(R.string.cache_all),
                isSelected = selectedId == "ui_id_item_cache_all"
            ),
            SettingsOption.CacheItem(
                id = "ui_id_item_cache_from_library",
                title = TextResource.fromRes(R.string.cache_from_library),
                isSelected = selectedId == "ui_id_item_cache_from_library"
            ),
            SettingsOption.CacheItem(
                id = "ui_id_item_no_cache",
                title = TextResource.fromRes(R.string.no_cache),
                isSelected = selectedId == "ui_id_item_no_cache"
            )
        )
    }

    companion object
}
