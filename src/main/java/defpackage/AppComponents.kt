/*
 * Exposes app-wide services through default interface methods, each of which calls get() on a
 * static provider of a holder type and asks the result for one service. Nothing is stored here, so
 * every call goes back to the provider. Most services come from DefaultStateFactory4. The listener
 * and event service come from InitialState, and the others come from RendererSource, UpiHolder and
 * ViewStateFactory.
 */
package defpackage

interface AppComponents {
    fun accountManager(): UserAccountManager {
        return RendererSource.provider.get().accountManager()
    }

    fun audioDetailsSource(): AudioDetailsSource {
        return DefaultStateFactory4.provider.get().audioDetailsSource()
    }

    fun audioApi(): AudioApi2 {
        return DefaultStateFactory4.provider.get().audioApi()
    }

    fun sessionStore(): SessionStore {
        return UpiHolder.provider.get().sessionStore()
    }

    fun userDao(): UserDao {
        return ViewStateFactory.provider.get().userDao()
    }

    fun catalogRepository(): CatalogRepository {
        return DefaultStateFactory4.provider.get().catalogRepository()
    }

    fun playlistApi(): PlaylistApi {
        return DefaultStateFactory4.provider.get().playlistApi()
    }

    fun wallPostsApi(): WallPostsApi {
        return DefaultStateFactory4.provider.get().wallPostsApi()
    }

    fun groupRepository(): GroupRepository2 {
        return DefaultStateFactory4.provider.get().groupRepository()
    }

    fun stateListener(): StateListener3 {
        return InitialState.provider.get().stateListener()
    }

    fun searchRepository(): SearchRepository {
        return DefaultStateFactory4.provider.get().searchRepository()
    }

    fun dataService(): DataService {
        return DefaultStateFactory4.provider.get().dataService()
    }

    fun eventService(): EventService {
        return InitialState.provider.get().eventService()
    }

    fun configService(): ConfigService {
        return DefaultStateFactory4.provider.get().configService()
    }

    fun friendsListSource(): FriendsListSource {
        return DefaultStateFactory4.provider.get().friendsListSource()
    }

    fun userStatusRepository(): UserStatusRepository {
        return DefaultStateFactory4.provider.get().userStatusRepository()
    }

    fun cacheService(): CacheService {
        return DefaultStateFactory4.provider.get().cacheService()
    }

    /**
     * Empty implementation that takes every accessor from the interface defaults, giving callers a
     * concrete instance without overriding anything.
     */
    public class Impl : AppComponents
}
