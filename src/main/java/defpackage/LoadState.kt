/*
 * Describes a load as loaded items, a failure with its cause, or in progress.
 */
package defpackage

sealed interface LoadState {

    class Items(val items: List<Item2>) : LoadState
    class Error(val error: Throwable) : LoadState

    data object Loading : LoadState
}
