/*
 * Models a list that is either still loading or loaded with its items.
 */
package defpackage

sealed interface ListState {
    data object Loading : ListState
    class Loaded(val items: List<ListItem>) : ListState
}
