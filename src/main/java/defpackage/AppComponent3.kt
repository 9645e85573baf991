/*
 * Builds the local-media services: Impl takes every AppComponent5 member from the given
 * dependencies by delegation and adds local media objects on top. Shared collaborators such as the
 * settings store, order manager, media path and provider sit in holders from LazyFactory.create.
 * Companion factory functions build them and receive the Impl itself, so each factory reaches
 * other dependencies through the Impl's accessors. The exposed download manager, provider and
 * savers are built during construction and pull the holders they need. Kotlin runs property
 * initializers in declaration order, so each holder or property must be declared above the first
 * initializer that reads it.
 */
package defpackage

interface AppComponent3 : AppComponent2 {

    class Impl(
        dependencies: AppComponent5,
    ) : AppComponent3, AppComponent5 by dependencies {

        //lazy init

        private val sharedStateLazy = LazyFactory.create { createSharedState() }

        private val settingsStoreLazy = LazyFactory.create { createSettingsStore(this) }

        private val orderManagerLazy = LazyFactory.create { createOrderManager(this) }

        private val mediaStoreSyncLazy = LazyFactory.create { createMediaStoreSync(this) }

        /**
         * Calling settingsStore() during construction needs settingsStoreLazy to be assigned
         * already; declaring that holder below this property would leave it null here.
         */
        override val localMediaSettingsManager: LocalMediaSettingsManager = settingsStore()

        private val cachePlayedLazy = LazyFactory.create { createCachePlayedSettings(this) }

        private val itemSourceLazy = LazyFactory.create { createItemSource(this) }

        private val providerImplLazy = LazyFactory.create { createProviderImpl(this) }

        /**
         * Building this reads the item source, which reads the provider, which reads the order
         * manager and media path, so all those holders must stay declared above.
         */
        override val localDownloadManager: PlaylistSource = LocalDownloadManagerImpl(
            context = getContext(),
            fileSystemProvider(),
            globalRouter(),
            mediaPath(),
            localMediaItemSource(),
            settingsStore(),
            WorkManagerWrapper.create(getContext())
        )

        /**
         * The same LocalMediaStorage object is also exposed below as localMediaStorage and given
         * to the provider as its dataSource.
         */
        override val mediaImporter: MediaImporter = MediaDownloaderImpl(LocalMediaStorage)

        private fun localMediaItemSource(): LocalMediaItemSource = itemSourceLazy.value

        private fun localMediaStore(): LocalMediaStore = orderManagerLazy.value

        private fun localMediaProviderImpl() = providerImplLazy.value

        /**
         * Both savers below read this property, so it must be initialized before them.
         */
        override val localMediaProvider: LocalMediaProvider = localMediaProviderImpl()

        private fun sharedState(): SharedState = sharedStateLazy.value

        override val localMediaStorage: FlowSource = LocalMediaStorage
        override val mediaSaver: MediaSaver = InternalMediaSaver(
            fileSystemProvider = fileSystemProvider(),
            mediaStore = localMediaStore(),
            mediaPath = mediaPath(),
            mediaProvider = localMediaProvider,
            localMediaRepository = localMediaRepository()
        )
        /**
         * Gets the SharedState instance as its json argument, plus the same provider and media
         * path as the internal saver.
         */
        override val externalMediaSaver: ExternalMediaSaver = ExternalMediaSaver(
            fileSystemProvider = fileSystemProvider(),
            mediaTitleFormatter = MediaTitleFormatter(),
            mediaPath = mediaPath(),
            mediaProvider = localMediaProvider,
            json = sharedState()
        )

        override fun globalRouter(): GlobalRouter = Routers.globalRouter()

        override fun mediaPath(): MediaPath = mediaStoreSyncLazy.value

        override fun cachePlayedSettings(): CachePlayedSettings = cachePlayedLazy.value

        override fun settingsStore(): SettingsStore = settingsStoreLazy.value

        companion object {

            private fun createSharedState(): SharedState {
                return SharedState()
            }

            private fun createSettingsStore(impl: Impl): SettingsStore {
                return SettingsStore(
                    dataStore = impl.dataStore(),
                    context = impl.getContext()
                )
            }

            private fun createOrderManager(impl: Impl): LocalMediaOrderManagerImpl {
                return LocalMediaOrderManagerImpl(
                    mediaOrderProvider = impl.localMediaOrderProvider(),
                    mediaRepository = impl.localMediaRepository(),
                    settingsStore = impl.settingsStore()
                )
            }

            /**
             * The codec is passed as a lambda, so impl.json() runs only when MediaStoreSync
             * invokes it, not while this holder is created.
             */
            private fun createMediaStoreSync(impl: Impl): MediaStoreSync {
                return MediaStoreSync(
                    dataStore = impl.dataStore(),
                    fileSystemProvider = impl.fileSystemProvider(),
                    json = { createJsonForSaver(impl) }
                )
            }

            private fun createCachePlayedSettings(impl: Impl): CachePlayedSettingsFacade {
                return CachePlayedSettingsFacade(
                    globalRouter = impl.globalRouter(),
                    settingsStore = impl.settingsStore()
                )
            }

            private fun createItemSource(impl: Impl): LocalMediaItemSource {
                return LocalMediaItemSource(
                    provider = impl.localMediaProviderImpl()
                )
            }

            /**
             * Calling localMediaStore() and mediaPath() here creates the order manager and media
             * store sync too; json is deferred as for MediaStoreSync.
             */
            private fun createProviderImpl(impl: Impl): LocalMediaProviderImpl {
                return LocalMediaProviderImpl(
                    dataStore = impl.dataStore(),
                    dataSource = LocalMediaStorage,
                    localMediaStore = impl.localMediaStore(),
                    mediaPath = impl.mediaPath(),
                    mediaRepository = impl.localMediaRepository(),
                    json = { createJsonForProvider(impl) }
                )
            }

            private fun createJsonForProvider(impl: Impl): JsonCodec {
                return impl.json()
            }

            private fun createJsonForSaver(impl: Impl): JsonCodec {
                return impl.json()
            }
        }
    }
}
