/*
 * Suspending contract for playlist work on local media: clearing, adding one or many items,
 * playing items and creating a titled playlist, with most methods taking a loader typed to the
 * item kind.
 */
package defpackage

internal interface PlaylistSource {

	suspend fun clear()

	suspend fun <I : LocalMediaItem> addItem(media: I, contentProvider: MediaLoader<I>)
	suspend fun addItems(media: List<LocalMediaItem>)
	suspend fun <I : LocalMediaItem> addAllItems(media: List<I>, contentProvider: MediaLoader<I>)

	suspend fun <I : LocalMediaItem> playItem(media: I, contentProvider: MediaLoader<I>)
	suspend fun <I : LocalMediaItem> createPlaylist(
		media: List<I>,
		playlistTitle: String,
		contentProvider: MediaLoader<I>
	)

	suspend fun <I : LocalMediaItem> playItems(media: List<I>, contentProvider: MediaLoader<I>)

}
