/*
 * UI events: an item action, an item update, or a refresh.
 */
package defpackage

sealed interface UiEvent2 {
    class ItemAction(
        val uiItem: StationItem3
    ) : UiEvent2

    class ItemUpdate(
        val uiItem: StationItem3,
    ) : UiEvent2

    data object Refresh : UiEvent2
}
