/*
 * Three paging states: loading, loaded items with span sizes, or a failure.
 */
package defpackage

internal sealed interface PagingState {

    data object Loading : PagingState

    class Loaded(val items: List<ListItem>, val spanSizes: List<Int>) : PagingState

    class Failed(val error: Throwable) : PagingState
}
