/*
 * Defines a callback for events that each carry a titled block; playlist events also carry the
 * playlist item and need a PlaylistBlock.
 */
package defpackage

interface EventHandler {
    fun onEvent(event: Event)

    sealed class Event(
        val block: TitledItem
    ) {
        class Playlist(
            val playlist: MediaItem7,
            block: PlaylistBlock
        ) : Event(
            block = block
        )

        class Block(
            block: TitledItem
        ) : Event(
            block = block
        )
    }
}
