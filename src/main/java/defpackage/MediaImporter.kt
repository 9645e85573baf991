package defpackage

import kotlinx.coroutines.flow.Flow

/**
 * Imports media.
 */
interface MediaImporter {

    /**
     * Imports given [playlistItem] and its medias.
     * @param contentProvider loads medias of type [I]
     * @param mediaSaver saves loaded media
     * @return [Flow] of [ItemState.Result].
     */

    suspend fun <I : LocalMediaItem> importPlaylistItem(

        playlistItem: LocalMediaPlaylistItem<I>,
        contentProvider: MediaLoader<I>,
        mediaSaver: MediaSaver
    ): Flow<ItemState.Result>?

    /**
     * Imports a single [media] and reports its [ItemState]s.
     */
    suspend fun <I : LocalMediaItem> importMedia(
        media: I,

        contentProvider: MediaLoader<I>,
        mediaSaver: MediaSaver
    ): Flow<ItemState>?

}
