/*
 * The add-to-playlist screen is loading playlists, saving, showing items, or has failed.
 */
package defpackage

sealed interface AddToPlaylistState {
    data object ContentLoading : AddToPlaylistState

    data object SaveLoading : AddToPlaylistState

    class Content(val playlistList: List<ListItem>) : AddToPlaylistState

    class Error(val error: Throwable) : AddToPlaylistState
}
