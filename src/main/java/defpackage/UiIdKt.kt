/*
 * Maps each UiItem variant to a string id, with a fixed id for ShuffleAll.
 */
package defpackage

internal fun UiItem.uiId(): String = when (this) {
    is UiItem.WithId -> id
    is UiItem.WithContent -> content.toUiId()
    is UiItem.ShuffleAll -> "vk_library_item_shuffle_all"
}
