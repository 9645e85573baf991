/*
 * Wraps a media loader of local items into a matching download-playlist facade.
 */
package defpackage

interface MediaSessionProvider : Component3 {
    fun <I : LocalMediaItem> createFacade(mediaContentProvider: MediaLoader<I>): DownloadPlaylistFacade<I>
}
