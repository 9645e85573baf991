/*
 * Wires the service layer: Impl forwards three outside dependencies and builds each repository it
 * exposes on first use, caching each one in its own lazy. Each factory is handed the Impl and
 * fetches what it needs through the same getters, so asking for one repository first creates,
 * once, anything it depends on, such as the network client or the catalog repository. The playlist
 * cover upload repository alone is built during construction, which also creates the network
 * client at that moment.
 */
package defpackage

interface ServiceContainer : ServiceComponent {

    /**
     * Implements ServiceDependencies by delegating to deps, yet overrides proxyProvider,
     * sessionStore and labeled to forward explicitly, so factories read them through the Impl like
     * every other getter.
     */
    class Impl(
        private val deps: ServiceDependencies
    ) : ServiceContainer, ServiceDependencies by deps {

        /**
         * The block handler set shared by the catalog and search repositories, built once on first
         * use from the twelve handlers listed below.
         */
        private val componentsLazy = lazy { createComponents() }

        private fun createComponents(): CatalogBlockHandlers {
            return CatalogBlockHandlers(
                listOf(
                    AudioBlockHandler,
                    PlaylistBlockHandler,
                    ArtistBlockHandler,
                    AlbumBlockHandler,
                    GroupBlockHandler,
                    UserBlockHandler,
                    LinkBlockHandler,
                    BannerBlockHandler,
                    TextBlockHandler,
                    ButtonBlockHandler,
                    VideoBlockHandler,
                    PlaceholderBlockHandler,
                )
            )
        }
        private fun components() = componentsLazy.value

        override fun proxyProvider(): ProxyProvider = deps.proxyProvider()
        override fun sessionStore(): SessionStore = deps.sessionStore()
        override fun labeled(): Labeled3 = deps.labeled()

        /**
         * Almost every factory below takes the network client, so this lazy is the hub of the
         * graph; lazy's default synchronized mode creates it once even under concurrent first
         * calls.
         */
        private val networkClientLazy = lazy { createNetworkClient(this) }
        /**
         * Backed by a lazy that builds the artist repository from the catalog repository and the
         * network client, so the first call here creates whichever of those is still absent.
         */
        override fun artistRepository(): ArtistRepository = artistRepositoryLazy()
        private fun networkClient() = networkClientLazy.value

        private val accountRepoLazy = lazy { createAccountRepository(this) }
        override fun accountRepository(): AccountRepository = accountRepositoryLazy()
        private fun accountRepositoryLazy() = accountRepoLazy.value

        private val artistRepoLazy = lazy { createArtistRepository(this) }
        private fun artistRepositoryLazy() = artistRepoLazy.value

        /**
         * The artist, wall posts, playlist and track list repositories all take this repository,
         * so whichever of them is built first creates it.
         */
        private val catalogRepoLazy = lazy { createCatalogRepository(this) }
        override fun catalogRepository(): CatalogRepository = catalogRepositoryLazy()
        private fun catalogRepositoryLazy() = catalogRepoLazy.value

        override fun searchRepository(): SearchRepository  = searchRepositoryLazy()
        private val searchRepoLazy = lazy { createSearchRepository(this) }
        private fun searchRepositoryLazy() = searchRepoLazy.value

        override fun listFetcher(): ListFetcher = snippetsRepositoryLazy()
        private val snippetsRepoLazy = lazy { createSnippetsRepository(this) }
        private fun snippetsRepositoryLazy() = snippetsRepoLazy.value

        /**
         * The media repository lazy and its accessor share the name mediaRepoLazy; Kotlin keeps a
         * property and a function apart, and a call with parentheses reaches the function.
         */
        override fun audioApi(): AudioApi2 = mediaRepoLazy()
        private val mediaRepoLazy = lazy { createMediaRepository(this) }
        private fun mediaRepoLazy() = mediaRepoLazy.value

        override fun groupRepository(): GroupRepository2 = groupsRepositoryLazy()
        private val groupsRepoLazy = lazy { createGroupsRepository(this) }
        private fun groupsRepositoryLazy() = groupsRepoLazy.value

        override fun friendsListSource(): FriendsListSource = friendsRepositoryLazy()
        private val friendsRepoLazy = lazy { createFriendsRepository(this) }
        private fun friendsRepositoryLazy() = friendsRepoLazy.value

        override fun itemApi(): ItemApi = likesRepositoryLazy()
        private val likesRepoLazy = lazy { createLikesRepository(this) }
        private fun likesRepositoryLazy() = likesRepoLazy.value

        override fun audioDetailsSource(): AudioDetailsSource = lyricsRepoLazy()
        private val lyricsRepoLazy = lazy { createLyricsRepository(this) }
        private fun lyricsRepoLazy() = lyricsRepoLazy.value

        /**
         * First use builds the catalog repository, audio API and network client if they are
         * absent, since the wall posts factory takes all three.
         */
        override fun wallPostsApi(): WallPostsApi = libraryRepoLazy()
        private val libraryRepoLazy = lazy { createLibraryRepository(this) }
        private fun libraryRepoLazy() = libraryRepoLazy.value

        override fun playlistApi(): PlaylistApi = playlistRepoLazy()
        private val playlistRepoLazy = lazy { createPlaylistRepository(this) }
        private fun playlistRepoLazy() = playlistRepoLazy.value
        /**
         * Properties initialize in declaration order during construction, so networkClientLazy
         * must stay declared above this line; placed below it, networkClient() would read a still
         * null field and throw a NullPointerException.
         */
        private val playlistCoverUploadRepository = PlaylistCoverUploadRepository(deps.sessionStore(), networkClient())

        override fun trackListRepository(): TrackListRepository = trackListRepoLazy()
        private val trackListRepoLazy = lazy { createTrackListRepository(this) }
        private fun trackListRepoLazy() = trackListRepoLazy.value

        override fun feedRepository(): FeedRepository = feedRepoLazy()
        private val feedRepoLazy = lazy { createFeedRepository(this) }
        private fun feedRepoLazy() = feedRepoLazy.value

        /**
         * Takes the wall posts API, so its first use can chain through the creation of the catalog
         * repository, audio API and network client.
         */
        override fun statusRepository(): StatusRepository = statusRepositoryLazy()
        private val statusRepoLazy = lazy { createStatusRepository(this) }
        private fun statusRepositoryLazy() = statusRepoLazy.value

        override fun wallRepository(): WallRepository = wallRepoLazy()
        private val wallRepoLazy = lazy { createWallRepository(this) }
        private fun wallRepoLazy() = wallRepoLazy.value

        override fun userStatusRepository(): UserStatusRepository = userRepositoryLazy()
        private val userRepoLazy = lazy { createUserRepository(this) }
        private fun userRepositoryLazy() = userRepoLazy.value

        /**
         * In every factory the parameter deps is the Impl passed as this, shadowing the
         * constructor's deps, so each call goes through the Impl's cached getters and reuses
         * instances already built.
         */
        private fun createArtistRepository(deps: Impl) =
            ArtistRepositoryImpl(
                catalogRepository = deps.catalogRepository(),
                networkClient = deps.networkClient()
            )

        /**
         * Needs only the three forwarded dependencies, so creating it never triggers another lazy
         * in this class.
         */
        private fun createNetworkClient(deps: Impl) =
            NetworkClientImpl(
                component = deps.labeled(),
                sessionStore = deps.sessionStore(),
                proxy = deps.proxyProvider(),
            )

        private fun createAccountRepository(deps: Impl) = AccountRepositoryImpl(deps.networkClient())

        private fun createCatalogRepository(deps: Impl) =
            CatalogRepositoryImpl(
                networkClient = deps.networkClient(),
                component = deps.components(),
            )

        private fun createSnippetsRepository(deps: Impl): ListFetcherImpl =
            ListFetcherImpl(
                networkClient = deps.networkClient(),
            )

        private fun createSearchRepository(deps: Impl) = SearchRepositoryImpl(
            deps.sessionStore(), deps.networkClient(), deps.components()
        )

        /**
         * Besides the session store and network client, takes a default JSON configuration and a
         * track URL resolver from static holders.
         */
        private fun createMediaRepository(deps: Impl) =
            AudioApiImpl(
                sessionStore = deps.sessionStore(),
                json = JsonConfig.defaults(),
                urlResolver = TrackUrlResolverHolder.resolver(),
                networkClient = deps.networkClient(),
            )

        private fun createGroupsRepository(deps: Impl) = GroupRepositoryImpl(
            networkClient = deps.networkClient()
        )

        /**
         * Takes the result of the network client's client() method, not the network client itself.
         */
        private fun createFriendsRepository(deps: Impl) = FriendsListSourceImpl(
            json = deps.networkClient().client()
        )

        private fun createLikesRepository(deps: Impl) = ItemApiImpl(
            networkClient = deps.networkClient()
        )

        private fun createLyricsRepository(deps: Impl) = AudioDetailsSourceImpl(
            networkClient = deps.networkClient()
        )

        private fun createLibraryRepository(deps: Impl) = WallPostsApiImpl(
            catalogRepository = deps.catalogRepository(),
            wallRepository = deps.audioApi(),
            networkClient = deps.networkClient()
        )

        private fun createPlaylistRepository(deps: Impl) = PlaylistApiImpl(
            sessionStore = deps.sessionStore(),
            catalogRepository = deps.catalogRepository(),
            playlistCoverUploadRepository = deps.playlistCoverUploadRepository,
            networkClient = deps.networkClient(),
        )

        /**
         * The only factory here that takes no network client, just the catalog repository.
         */
        private fun createTrackListRepository(deps: Impl) = TrackListRepositoryImpl(catalogRepository = deps.catalogRepository())

        private fun createFeedRepository(deps: Impl) = FeedRepositoryImpl(deps.networkClient())

        private fun createStatusRepository(deps: Impl) = StatusRepositoryImpl(deps.wallPostsApi(), deps.networkClient())

        private fun createWallRepository(deps: Impl) = WallRepositoryImpl(deps.networkClient())

        private fun createUserRepository(deps: Impl) = UserStatusRepositoryImpl(deps.networkClient())
    }
}
