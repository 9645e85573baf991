/*
 * Hands out adapter, cache, preference, network and storage services, each fetched from one of
 * three component holders at call time; Impl overrides nothing, so it uses these defaults.
 */
package defpackage

interface AppDependencies {

    class Impl : AppDependencies
    fun adapterFactory(): AdapterFactory = CoreComponentHolder.component.get().adapterFactory()

    fun cacheFactory(): CacheFactory = CoreComponentHolder.component.get().cacheFactory()

    fun stationApi(): StationApi = NetworkComponentHolder.component.get().stationApi()

    fun appPreferences(): AppPreferences = CoreComponentHolder.component.get().appPreferences()

    fun channelDao(): ChannelDao = StorageComponentHolder.component.get().channelDao()

    fun userStorage(): UserStorage = StorageComponentHolder.component.get().userStorage()
}
