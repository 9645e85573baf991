/*
 * Wires the VK plugin's repositories into one holder. Cookie and proxy providers come from the
 * integration component, and every repository is built on a shared networkClientProvider. A few
 * instances are built once: the lazyNone ones and the cover upload repository. The other
 * repository properties are get-only and build a new object on each read. Reading
 * libraryRepository, mediaRepository or statusBroadcastingRepository also needs
 * VkPluginConfig.trackUrlResolver to be assigned.
 */
package com.galnorix.vmp.plugin.vk.data.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.plugin.vk.data.api.account.AccountRepository
import com.galnorix.vmp.plugin.vk.data.api.account.AccountRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.artist.ArtistRepository
import com.galnorix.vmp.plugin.vk.data.api.artist.ArtistRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.groups.GroupsRepository
import com.galnorix.vmp.plugin.vk.data.api.groups.GroupsRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.library.LibraryRepository
import com.galnorix.vmp.plugin.vk.data.api.library.LibraryRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.library.StatusBroadcastingRepository
import com.galnorix.vmp.plugin.vk.data.api.library.StatusBroadcastingRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.likes.LikesRepository
import com.galnorix.vmp.plugin.vk.data.api.likes.LikesRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.lyrics.LyricsRepository
import com.galnorix.vmp.plugin.vk.data.api.lyrics.LyricsRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepository
import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.playlist.cover.PlaylistCoverUploadRepository
import com.galnorix.vmp.plugin.vk.data.api.profile.ProfileRepository
import com.galnorix.vmp.plugin.vk.data.api.profile.ProfileRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.search.SearchRepository
import com.galnorix.vmp.plugin.vk.data.api.search.SearchRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.snippets.SnippetsRepository
import com.galnorix.vmp.plugin.vk.data.api.snippets.SnippetsRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.track.TrackListRepository
import com.galnorix.vmp.plugin.vk.data.api.track.TrackListRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.users.UserRepository
import com.galnorix.vmp.plugin.vk.data.api.users.UserRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.api.wall.WallRepository
import com.galnorix.vmp.plugin.vk.data.api.wall.WallRepositoryImpl
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.plugin.vk.data.integration.VkPluginConfig
import com.galnorix.vmp.plugin.vk.data.integration.VkProxyProvider

object VkPluginComponentHolder {
    /**
     * Not cached: each read asks VkPluginIntegrationComponentHolder.component. Instances built
     * later get whatever it returns at their build time, while instances already built keep the
     * provider they were given.
     */
    val cookieProvider: CookieProvider
        get() = VkPluginIntegrationComponentHolder.component.cookieProvider

    val proxyProvider: VkProxyProvider
        get() = VkPluginIntegrationComponentHolder.component.proxyProvider

    /**
     * Built on first read and then reused. It captures the cookie and proxy providers current at
     * that moment and is passed to every repository below.
     */
    val networkClientProvider: NetworkClientProvider by lazyNone {
        NetworkClientProviderImpl(
            cookieProvider = cookieProvider,
            proxyProvider = proxyProvider
        )
    }

    /**
     * One instance, handed to every catalog-backed repository (library, artist, track list,
     * playlist, profile), even though those repositories are rebuilt on each read.
     */
    val catalogRepository: CatalogRepository by lazyNone {
        CatalogRepositoryImpl(
            cookieProvider = cookieProvider,
            networkClientProvider = networkClientProvider
        )
    }

    /**
     * Built once and keeps the LibraryRepository made at that moment. Building it also builds a
     * MediaRepository, which reads VkPluginConfig.trackUrlResolver.
     */
    val statusBroadcastingRepository: StatusBroadcastingRepository by lazyNone {
        StatusBroadcastingRepositoryImpl(
            libraryRepository = libraryRepository,
            networkClientProvider = networkClientProvider
        )
    }

    /**
     * Eager initializer that runs when the object is first touched. It reads the integration
     * component's cookieProvider and forces networkClientProvider. It sits after that delegate's
     * declaration, so the delegate already exists when this line runs.
     */
    internal val playlistCoverUploadRepository = PlaylistCoverUploadRepository(
        cookieProvider = cookieProvider,
        networkClientProvider = networkClientProvider
    )

    /**
     * Get-only, so every read builds a new GroupsRepositoryImpl and two reads never return the
     * same instance. Every other property below declared with get() = does the same.
     */
    val groupsRepository: GroupsRepository get() = GroupsRepositoryImpl(clientProvider = networkClientProvider)

    val accountRepository: AccountRepository get() = AccountRepositoryImpl(networkClientProvider = networkClientProvider)

    /**
     * Each read builds a new LibraryRepositoryImpl and, through the mediaRepository getter, a new
     * MediaRepository.
     */
    val libraryRepository: LibraryRepository
        get() = LibraryRepositoryImpl(
            catalogRepository = catalogRepository,
            mediaRepository = mediaRepository,
            networkClientProvider = networkClientProvider
        )

    internal val likesRepository: LikesRepository get() = LikesRepositoryImpl(networkClientProvider = networkClientProvider)

    val lyricsRepository: LyricsRepository get() = LyricsRepositoryImpl(networkClientProvider = networkClientProvider)

    val artistRepository: ArtistRepository
        get() = ArtistRepositoryImpl(
            catalogRepository = catalogRepository,
            networkClientProvider = networkClientProvider
        )

    /**
     * VkPluginConfig.trackUrlResolver is lateinit, so reading this property before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    val mediaRepository: MediaRepository
        get() = MediaRepositoryImpl(
            cookieProvider = cookieProvider,
            json = Dependencies.json,
            trackUrlResolver = VkPluginConfig.trackUrlResolver,
            networkClientProvider = networkClientProvider
        )

    val searchRepository: SearchRepository
        get() = SearchRepositoryImpl(
            cookieProvider = cookieProvider,
            networkClientProvider = networkClientProvider
        )

    val snippetsRepository: SnippetsRepository get() = SnippetsRepositoryImpl(networkClientProvider = networkClientProvider)

    val trackListRepository: TrackListRepository get() = TrackListRepositoryImpl(catalogRepository = catalogRepository)

    val userRepository: UserRepository get() = UserRepositoryImpl(networkClientProvider = networkClientProvider)

    /**
     * Every new PlaylistRepositoryImpl gets the same playlistCoverUploadRepository and
     * catalogRepository.
     */
    val playlistRepository: PlaylistRepository
        get() = PlaylistRepositoryImpl(
            cookieProvider = cookieProvider,
            catalogRepository = catalogRepository,
            playlistCoverUploadRepository = playlistCoverUploadRepository,
            networkClientProvider = networkClientProvider
        )

    val wallRepository: WallRepository get() = WallRepositoryImpl(networkClientProvider = networkClientProvider)

    val profileRepository: ProfileRepository
        get() = ProfileRepositoryImpl(
            catalogRepository = catalogRepository,
            networkClientProvider = networkClientProvider
        )
}
