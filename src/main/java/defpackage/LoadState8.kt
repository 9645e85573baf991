/*
 * Closed set of list load states: loading, loaded items, failure with its cause, or empty.
 */
package defpackage

sealed interface LoadState8 {
    data object Loading : LoadState8
    class Loaded(val items: List<ListItem>) : LoadState8
    class Failed(val error: Throwable) : LoadState8
    data object Empty : LoadState8
}
