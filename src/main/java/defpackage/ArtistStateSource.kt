/*
 * Publishes artist state as a flow, where the Loaded and Refreshing states both carry the artist.
 */
package defpackage

interface ArtistStateSource {
    val state: Flow<State>

    sealed class State(val artist: Artist) {
        class Loaded(
            artist: Artist,
        ) : State(artist)

        class Refreshing(
            artist: Artist,
        ) : State(artist)
    }
}
