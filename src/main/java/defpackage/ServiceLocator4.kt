/*
 * Collects the playlist-screen dependencies behind one interface whose default getters delegate to
 * global holders and providers. Each getter calls its holder on every access, and nothing is
 * cached here. Impl adds no members; it only makes these defaults instantiable.
 */
package defpackage

private interface ServiceLocator4 {
    val globalRouter: GlobalRouter
        get() = NavigationProvider.globalRouter
    val commonLocalTrackStateHandler: CommonLocalTrackStateHandler
        get() = LocalTrackApiHolder.get().commonLocalTrackStateHandler
    val vkPlaylistApi: VkPlaylistApi
        get() = VkPlaylistApiHolder.get().vkPlaylistApi
    val playlistRepository: PlaylistRepository2
        get() = VkPlaylistApiHolder.get().playlistRepository
    val trackLikeAction: TrackLikeAction
        get() = TrackActionsApiHolder.get().trackLikeAction
    val audioRepository: AudioRepository3
        get() = VkPlaylistApiHolder.get().audioRepository
    val downloadFacade: DownloadFacade
        get() = PlaylistDependencies.downloadFacade
    val userPreferences: UserPreferences
        get() = VkPlaylistApiHolder.get().userPreferences
    val playlistLoader: PlaylistLoader
        get() = VkPlaylistApiHolder.get().playlistLoader
    val getPlaylistByIdUseCase: GetPlaylistByIdUseCase
        get() = VkPlaylistApiHolder.get().getPlaylistByIdUseCase
    val getUserPlaylistsUseCase: GetUserPlaylistsUseCase
        get() = PlaylistDependencies.getUserPlaylistsUseCase
    val vkAccountManager: VkAccountManager
        get() = VkAccountApiHolder.get().vkAccountManager
    /**
     * The cast requires that the object returned by the track-actions holder also implements
     * LyricsApi; otherwise reading this property throws ClassCastException.
     */
    val lyricsStateValue: StateValue<LyricsState>
        get() = (TrackActionsApiHolder.get() as LyricsApi).lyricsStateValue
    val resultsHandler: ResultsHandler
        get() = NavigationProvider.resultsHandler
    val playlistStateHolder: PlaylistStateHolder
        get() = PlaylistDependencies.playlistStateHolder
    val imageSource2: ImageSource2
        get() = PlaylistDependencies.imageSource2
    val playlistActionListener: PlaylistActionListener
        get() = TrackActionsApiHolder.get().playlistActionListener

    class Impl : ServiceLocator4
}
