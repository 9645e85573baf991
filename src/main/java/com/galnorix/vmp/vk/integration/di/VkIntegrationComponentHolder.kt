/*
 * A hand-wired service locator for the VK integration layer. It passes repository lookups through
 * to VkPluginComponentHolder and builds use-case objects on top of those repositories. A factory
 * call first fetches the repository it needs through the matching accessor, then passes it to the
 * implementation's constructor. The only state this object keeps itself is the lazily created raw
 * content provider. The artist and playlist notifiers are single shared instances, handed both to
 * callers and to the use cases that change that state. Each factory from getArtistList onward
 * constructs a new object on every call, so nothing it returns is cached here.
 */
package com.galnorix.vmp.vk.integration.di

import com.galnorix.vmp.plugin.vk.data.api.artist.ArtistRepository
import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.plugin.vk.data.api.groups.GroupsRepository
import com.galnorix.vmp.plugin.vk.data.api.likes.LikesRepository
import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepository
import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.plugin.vk.data.api.profile.ProfileRepository
import com.galnorix.vmp.plugin.vk.data.api.search.SearchRepository
import com.galnorix.vmp.plugin.vk.data.api.snippets.SnippetsRepository
import com.galnorix.vmp.plugin.vk.data.api.track.TrackListRepository
import com.galnorix.vmp.plugin.vk.data.api.wall.WallRepository
import com.galnorix.vmp.plugin.vk.data.di.VkPluginComponentHolder
import com.galnorix.vmp.vk.integration.api.search.VkSearchRepository
import com.galnorix.vmp.vk.integration.api.search.VkSearchRepositoryImpl
import com.galnorix.vmp.vk.integration.api.usecase.artist.ChangeArtistStateUseCase
import com.galnorix.vmp.vk.integration.api.usecase.artist.ChangeArtistStateUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.artist.GetArtistListUseCase
import com.galnorix.vmp.vk.integration.api.usecase.artist.GetArtistListUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.artist.GetArtistPageUseCase
import com.galnorix.vmp.vk.integration.api.usecase.artist.GetArtistPageUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetCatalogPageUseCase
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetCatalogPageUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetCatalogSectionIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetCatalogSectionIdUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetProfileMusicPageSectionIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetProfilePageMusicPageSectionIdUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetSimilarArtistTracksSectionIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetSimilarArtistTracksSectionIdUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetSimilarTracksSectionIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetSimilarTracksSectionIdUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.groups.ChangeGroupFollowingUseCase
import com.galnorix.vmp.vk.integration.api.usecase.groups.ChangeGroupFollowingUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.groups.GetGroupUseCase
import com.galnorix.vmp.vk.integration.api.usecase.groups.GetGroupUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.likes.ChangeLikeStatusUseCase
import com.galnorix.vmp.vk.integration.api.usecase.likes.ChangeLikeStatusUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.playlist.FollowPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.FollowPlaylistUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetPlaylistListUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetPlaylistListUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetPlaylistUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetUserPlaylistsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetUserPlaylistsUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.playlist.ReorderPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.ReorderPlaylistUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.playlist.UploadPlaylistCoverUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.UploadPlaylistCoverUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.profile.music.ChangeProfileMusicFollowingStatusUseCase
import com.galnorix.vmp.vk.integration.api.usecase.profile.music.ChangeProfileMusicFollowingStatusUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.profile.music.GetProfileMusicPageUseCase
import com.galnorix.vmp.vk.integration.api.usecase.profile.music.GetProfileMusicPageUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchHintUseCase
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchHintUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchUseCase
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.snippets.GetSnippetsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.snippets.GetSnippetsUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackListUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackListUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackPreviewUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackPreviewUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackUrlUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackUrlUseCaseImpl
import com.galnorix.vmp.vk.integration.api.usecase.wall.GetWallPostsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.wall.GetWallPostsUseCaseImpl
import com.galnorix.vmp.vk.integration.data.content.VkRawContentProvider
import com.galnorix.vmp.vk.integration.data.content.VkRawContentProviderImpl
import com.galnorix.vmp.vk.integration.event.ArtistStateImpl
import com.galnorix.vmp.vk.integration.event.ArtistStateNotifier
import com.galnorix.vmp.vk.integration.event.PlaylistStateImpl
import com.galnorix.vmp.vk.integration.event.PlaylistStateNotifier

internal object VkIntegrationComponentHolder {

    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first callers still
     * get one provider. The media repository is not read until the first access. If
     * createRawContentProvider throws, the lazy stays uninitialized and the next access tries
     * again.
     */
    private val rawContentProviderLazy = lazy { createRawContentProvider() }
    /**
     * This private property has the same name as the public function below; Kotlin resolves the
     * bare name to this property and the call with parentheses to the function.
     */
    private val rawContentProvider get() = rawContentProviderLazy.value

    /**
     * Each repository accessor reads the matching VkPluginComponentHolder property on every call
     * and stores nothing here, so the instance returned is whatever that holder yields at that
     * moment.
     */
    fun artistRepository(): ArtistRepository = VkPluginComponentHolder.artistRepository
    fun catalogRepository(): CatalogRepository = VkPluginComponentHolder.catalogRepository
    fun mediaRepository(): MediaRepository = VkPluginComponentHolder.mediaRepository
    fun searchRepository(): SearchRepository = VkPluginComponentHolder.searchRepository
    fun playlistRepository(): PlaylistRepository = VkPluginComponentHolder.playlistRepository
    fun snippetsRepository(): SnippetsRepository = VkPluginComponentHolder.snippetsRepository
    fun trackListRepository(): TrackListRepository = VkPluginComponentHolder.trackListRepository
    fun wallRepository(): WallRepository = VkPluginComponentHolder.wallRepository
    fun profileRepository(): ProfileRepository = VkPluginComponentHolder.profileRepository
    fun groupsRepository(): GroupsRepository = VkPluginComponentHolder.groupsRepository
    fun likesRepository(): LikesRepository = VkPluginComponentHolder.likesRepository

    /**
     * ArtistStateImpl and PlaylistStateImpl are referenced without being constructed, so each call
     * returns the same single instance. The state-changing use cases below receive that same
     * instance.
     */
    fun artistStateNotifier(): ArtistStateNotifier = ArtistStateImpl
    fun playlistStateNotifier(): PlaylistStateNotifier = PlaylistStateImpl

    /**
     * Unlike the use-case factories, this returns one shared provider once it is created; the
     * first call runs createRawContentProvider through the lazy.
     */
    fun rawContentProvider(): VkRawContentProvider = rawContentProvider

    /**
     * Artist use cases each wrap the current artist repository in a fresh implementation, so a
     * caller that needs a stable instance must keep the one it got.
     */
    fun getArtistList(): GetArtistListUseCase = GetArtistListUseCaseImpl(artistRepository())
    fun getArtistPage(): GetArtistPageUseCase = GetArtistPageUseCaseImpl(artistRepository())
    /**
     * Receives the same ArtistStateImpl that artistStateNotifier() returns, so this use case and
     * anyone reading that notifier share one instance.
     */
    fun changeArtistStateUseCase(): ChangeArtistStateUseCase = ChangeArtistStateUseCaseImpl(artistRepository(), ArtistStateImpl)

    /**
     * The catalog page and all four section-id lookups wrap the same catalogRepository() result
     * and differ only in the implementation class around it.
     */
    fun getCatalogPage(): GetCatalogPageUseCase = GetCatalogPageUseCaseImpl(catalogRepository())
    fun getProfileMusicPageSectionId(): GetProfileMusicPageSectionIdUseCase = GetProfilePageMusicPageSectionIdUseCaseImpl(catalogRepository())
    fun getSimilarTracksSectionId(): GetSimilarTracksSectionIdUseCase = GetSimilarTracksSectionIdUseCaseImpl(catalogRepository())
    fun getSimilarArtistTracksSectionId(): GetSimilarArtistTracksSectionIdUseCase = GetSimilarArtistTracksSectionIdUseCaseImpl(catalogRepository())
    fun getCatalogSectionId(): GetCatalogSectionIdUseCase = GetCatalogSectionIdUseCaseImpl(catalogRepository())
    /**
     * Both media use cases wrap mediaRepository(). getTrackUrlUseCase is also called once by
     * createRawContentProvider, so the provider holds its own instance, separate from the ones
     * handed out here.
     */
    fun getTrackUrlUseCase(): GetTrackUrlUseCase = GetTrackUrlUseCaseImpl(mediaRepository())
    fun getTrackPreviewUseCase(): GetTrackPreviewUseCase = GetTrackPreviewUseCaseImpl(mediaRepository())
    /**
     * vkSearchUseCase, vkSearchRepository and vkSearchHintUseCase all wrap searchRepository(),
     * each in a new object per call.
     */
    fun vkSearchUseCase(): VkSearchUseCase = VkSearchUseCaseImpl(searchRepository())

    fun getPlaylist(): GetPlaylistUseCase = GetPlaylistUseCaseImpl(playlistRepository())
    fun getPlaylistList(): GetPlaylistListUseCase = GetPlaylistListUseCaseImpl(playlistRepository())
    /**
     * followPlaylist is the only playlist factory given PlaylistStateImpl, the same instance
     * playlistStateNotifier() returns; the other playlist factories get just the repository.
     */
    fun followPlaylist(): FollowPlaylistUseCase = FollowPlaylistUseCaseImpl(playlistRepository(), PlaylistStateImpl)
    fun uploadPlaylistCoverUseCase(): UploadPlaylistCoverUseCase = UploadPlaylistCoverUseCaseImpl(playlistRepository())
    fun reorderPlaylistUseCase(): ReorderPlaylistUseCase = ReorderPlaylistUseCaseImpl(playlistRepository())
    fun getUserPlaylists(): GetUserPlaylistsUseCase = GetUserPlaylistsUseCaseImpl(playlistRepository())

    /**
     * Although its type is a repository, VkSearchRepositoryImpl is built anew on every call, like
     * the use cases around it.
     */
    fun vkSearchRepository(): VkSearchRepository = VkSearchRepositoryImpl(searchRepository())
    fun getSnippets(): GetSnippetsUseCase = GetSnippetsUseCaseImpl(snippetsRepository())
    fun vkSearchHintUseCase(): VkSearchHintUseCase = VkSearchHintUseCaseImpl(searchRepository())
    fun getTrackListUseCase(): GetTrackListUseCase = GetTrackListUseCaseImpl(trackListRepository())
    fun getWallPosts(): GetWallPostsUseCase = GetWallPostsUseCaseImpl(wallRepository())
    /**
     * Both profile-music use cases take profileRepository(), and the two group use cases below
     * take groupsRepository(), each resolved again per call.
     */
    fun changeProfileMusicFollowingStatus(): ChangeProfileMusicFollowingStatusUseCase = ChangeProfileMusicFollowingStatusUseCaseImpl(profileRepository())
    fun getProfileMusicPage(): GetProfileMusicPageUseCase = GetProfileMusicPageUseCaseImpl(profileRepository())
    fun getGroup(): GetGroupUseCase = GetGroupUseCaseImpl(groupsRepository())
    fun changeGroupFollowing(): ChangeGroupFollowingUseCase = ChangeGroupFollowingUseCaseImpl(groupsRepository())
    /**
     * The like use case receives only the likes repository and no state notifier, unlike the
     * artist and playlist state-changing factories.
     */
    fun changeLikeStatusUseCase(): ChangeLikeStatusUseCase = ChangeLikeStatusUseCaseImpl(likesRepository())

    /**
     * Called only through rawContentProviderLazy. It runs getTrackUrlUseCase() at that first
     * access, so the provider keeps the media repository instance read at that moment.
     */
    private fun createRawContentProvider() = VkRawContentProviderImpl(
        getTrackUrlUseCase()
    )
}
