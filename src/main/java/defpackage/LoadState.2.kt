/*
 * Three load states: Loading, Loaded carrying an optional title and items, or Error holding a
 * late-set throwable.
 */
package defpackage

sealed interface LoadState {
    data object Loading : LoadState

    class Loaded(
        val title: TextResource?,
        val items: List<Item2>,
    ) : LoadState

    class Error : LoadState {
        lateinit var error: Throwable
    }
}
