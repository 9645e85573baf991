/*
 * Builds a playlist download facade from a caller-supplied media loader plus the download
 * repository, playlist storage and playback controller of a wrapped ServiceProvider2.
 */
package defpackage

interface MediaComponent : MediaSessionProvider {
    /**
     * Delegation forwards each ServiceProvider2 member to dependencies, so the calls below come
     * from it.
     */
    class Delegating(val dependencies : ServiceProvider2) : MediaComponent, ServiceProvider2 by dependencies {
        override fun createPlaylistFacade(
            mediaContentProvider: MediaLoader
        ): DownloadPlaylistFacade {
            // A new facade is created on every call.
            return PlaylistDownloadFacadeImpl(
                    mediaContentProvider = mediaContentProvider,
                    downloadRepository = downloadRepository(),
                    playlistStorage = playlistStorage(),
                    playbackController = playbackController()
            )
        }
    }
}
