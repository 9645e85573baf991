/*
 * Declares the accessors a component exposes for obtaining music, playlist, profile, status
 * broadcasting, auth and dispatcher dependencies, each through its own parameterless method.
 * Because it extends Component3, every implementation must also meet that contract. Several
 * similar repositories are exposed side by side as distinct types: playlistRepository and
 * playlistRepository2, and audioRepository, audioRepository2 and audioRepository3. Callers must
 * pick the accessor whose return type they need.
 */
package defpackage

interface ComponentProvider3 : Component3 {
    fun vkPlaylistApi(): VkPlaylistApi
    fun feedApi(): FeedApi
    fun statusBroadcastingRepository(): StatusBroadcastingRepository
    fun taskApi(): Task3
    fun searchResultSource(): SearchResultSource
    fun vkCatalogApi(): VkCatalogApi
    fun playlistRepository2(): PlaylistRepository2
    fun flusher(): Flusher
    fun profileRepository(): ProfileRepository
    fun trackReorderer(): TrackReorderer
    fun audioTrackApi(): AudioTrackApi
    fun audioRepository3(): AudioRepository3
    fun audioRepository2(): AudioRepository2
    fun profileResolver(): ProfileResolver
    fun playbackReporter2(): PlaybackReporter2
    fun itemLoader(): ItemLoader
    fun suspendTask(): SuspendTask
    fun groupRepository(): GroupRepository
    fun trackIdsStore(): TrackIdsStore
    fun stringListFetcher(): StringListFetcher
    fun appDispatchers(): AppDispatchers
    fun toggleStatusBroadcastingUseCase(): ToggleStatusBroadcastingUseCase
    fun vkAuthRepository(): VkAuthRepository
    fun getPlaylistByIdUseCase(): GetPlaylistByIdUseCase
    fun libraryRepository(): LibraryRepository
    fun sendStatusBroadcastingDataUseCase(): SendStatusBroadcastingDataUseCase
    fun vkGetFriendsListUseCase(): VkGetFriendsListUseCase
    fun trackDataSource(): TrackDataSource
    fun vkSessionProvider(): VkSessionProvider
    fun playlistRepository(): PlaylistRepository
    fun getStatusBroadcastingHashUseCase(): GetStatusBroadcastingHashUseCase
    fun userRepository(): UserRepository
    fun audioRepository(): AudioRepository
}
