/*
 * Exposes playlist state through an so5 of a sealed State, which can be a loaded Playlist, only
 * the playlist and owner IDs, or those IDs plus display details.
 */
package defpackage

interface PlaylistStateHolder {

    val state: so5<State>

    /**
     * Being sealed, a when over State can be exhaustive without an else branch.
     */
    sealed interface State {

        class PlaylistLoaded(val playlist: Playlist) : State

        class PlaylistIds(
            val playlistId: String,
            val playlistOwnerId: String,
        ) : State

        class PlaylistDetails(
            val playlistId: String,
            val playlistOwnerId: String,
            val title: String,
            val description: String?,
            val coverUrl: String?,
        ) : State
    }
}
