/*
 * A sealed choice between a titled playlist of media items and one item.
 */
package defpackage

sealed interface PlaylistItem<T : LocalMediaItem> {

    data class Playlist<T : LocalMediaItem>(val title: String, val items: List<T>) : PlaylistItem<T>

    data class SingleItem<T : LocalMediaItem>(val item: T) : PlaylistItem<T>
}
