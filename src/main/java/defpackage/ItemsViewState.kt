/*
 * Closed set of list screen states: loading, empty, or showing list items.
 */
package defpackage

sealed interface ItemsViewState {
    data object Loading : ItemsViewState

    data object Empty : ItemsViewState

    class Items(val items: List<ListItem>) : ItemsViewState
}
