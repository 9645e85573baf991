/*
 * Models a list load as empty, in progress, loaded with items, or failed with its error.
 */
package defpackage

sealed interface LoadState3 {
    data object Empty : LoadState3
    data object Loading : LoadState3
    class Loaded(val items: List<ListItem>) : LoadState3
    class Failed(val error: Throwable) : LoadState3
}
