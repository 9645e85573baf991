/*
 * Component that exposes the playback dependencies: local tracks, status broadcasting, playback, a
 * startable, lyrics, and a track playlist controller.
 */
package defpackage

interface ProviderComponent : Component3 {
    val localTrackSource: LocalTrackSource
    val statusBroadcaster: StatusBroadcastingHandler
    val playbackProvider: PlaybackProvider
    val startable: Startable
    val lyricsHolder: LyricsIntegrationHolder
    val playlistController: PlaylistController<Track>
}
