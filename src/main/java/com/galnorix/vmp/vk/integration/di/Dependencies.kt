/*
 * Gathers the repositories, DAOs, account manager, cookie provider and library state notifier that
 * the integration code uses into one interface. Each property forwards to a component holder. None
 * of the properties has a backing field, so every read goes back to its holder at that moment and
 * nothing is kept here. Impl adds no members, so all of its values come from these defaults.
 */
package com.galnorix.vmp.vk.integration.di

import com.galnorix.vmp.feature.vk.database.data.dao.VkUserEntityDao
import com.galnorix.vmp.feature.vk.database.di.VkDatabaseComponentHolder
import com.galnorix.vmp.plugin.vk.data.api.account.AccountRepository
import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.plugin.vk.data.api.library.LibraryRepository
import com.galnorix.vmp.plugin.vk.data.api.library.StatusBroadcastingRepository
import com.galnorix.vmp.plugin.vk.data.api.lyrics.LyricsRepository
import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepository
import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.plugin.vk.data.api.search.SearchRepository
import com.galnorix.vmp.plugin.vk.data.api.users.UserRepository
import com.galnorix.vmp.plugin.vk.data.di.VkPluginComponentHolder
import com.galnorix.vmp.plugin.vk.data.di.VkPluginIntegrationComponentHolder
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.data.database.dao.VkLibraryPageDaoFacade
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifierInternal

// Resolves the integration's dependencies from the components of the other modules.
interface Dependencies {

    /**
     * Every repository in this interface is read straight from VkPluginComponentHolder. The other
     * getters below reach through a holder's component instead.
     */
    val playlistRepository: PlaylistRepository get() = VkPluginComponentHolder.playlistRepository

    val libraryRepository: LibraryRepository get() = VkPluginComponentHolder.libraryRepository

    val mediaRepository: MediaRepository get() = VkPluginComponentHolder.mediaRepository

    val statusBroadcastingRepository: StatusBroadcastingRepository get() = VkPluginComponentHolder.statusBroadcastingRepository

    val searchRepository: SearchRepository get() = VkPluginComponentHolder.searchRepository

    val accountRepository: AccountRepository get() = VkPluginComponentHolder.accountRepository

    val lyricsRepository: LyricsRepository get() = VkPluginComponentHolder.lyricsRepository

    /**
     * Comes from this integration's own internal component, reached through its instance. The same
     * component also supplies libraryStateNotifier.
     */
    val libraryPageDao: VkLibraryPageDaoFacade get() = VkIntegrationInternalComponentHolder.instance.component.libraryPageDaoFacade

    val userRepository: UserRepository get() = VkPluginComponentHolder.userRepository

    /**
     * Unlike the two DAO getters, this one and cookieProvider read component directly on the
     * holder object, with no instance step.
     */
    val accountManager: VkAccountManager get() = VkAccountManagerComponentHolder.component.accountManager

    val userEntityDao: VkUserEntityDao get() = VkDatabaseComponentHolder.instance.component.userEntityDao

    val cookieProvider: CookieProvider get() = VkPluginIntegrationComponentHolder.component.cookieProvider

    val libraryStateNotifier: LibraryStateNotifierInternal get() = VkIntegrationInternalComponentHolder.instance.component.libraryStateNotifierInternal

    val catalogRepository: CatalogRepository get() = VkPluginComponentHolder.catalogRepository

    /**
     * Overrides nothing, so each of its properties resolves through the default getters above.
     * Another implementer may still override any single getter.
     */
    class Impl : Dependencies
}
