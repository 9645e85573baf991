/*
 * Models lyrics loading as loading, loaded items, or failure: none found or a throwable.
 */
package defpackage

sealed interface LyricsState {
    data object Loading : LyricsState

    class Loaded(
        val items: List<ListItem>
    ) : LyricsState

    sealed interface Failure : LyricsState {
        data object NoLyricsFound : Failure
        class Failed(val throwable: Throwable) : Failure
    }
}
