/*
 * Builds the feature objects for users, library, playlists, wall, catalog and status from one
 * Dependencies object. Impl forwards every Dependencies member to the object it is given, and
 * creates each feature member lazily on first read, so only the members that are read ever get
 * built. Several members use other members of the same graph, so reading one can build others
 * first. Kotlin's default lazy is synchronized, so each lazy member is built at most once, even
 * across threads.
 */
package defpackage

interface DependencyGraph2 : ComponentProvider3 {

    /**
     * Calls such as sessionStore(), audioApi() or playlistApi() go through delegation to
     * dependencies, so whether they share instances depends on that object.
     */
    class Impl(
        private val dependencies: Dependencies
    ) : DependencyGraph2, Dependencies by dependencies {
        /**
         * Private and read only by userSource, so this repository is created the first time
         * userSource is read.
         */
        private val userDataApi: UserDataApi by lazy { VkUserRepository(vkUserApi(), userDao()) }
        override val accountStateWatcher: AccountStateWatcher by lazy { AccountStateWatcherImpl(accountStateListener()) }
        override val accountUpdateHandler: AccountUpdateHandler by lazy { AccountUpdateHandlerImpl(accountStateListener()) }
        override val addTrackToLibraryUseCase: AddTrackToLibraryUseCase by lazy {
            // Reads getTrackUseCase from this graph rather than creating a new one, so the first
            // read here also builds getTrackUseCase if it is not built yet.
            AddTrackToLibraryUseCaseImpl(audioApi(), getTrackUseCase, libraryChangeNotifier())
        }
        override val playlistsSource: PlaylistsSource by lazy { PlaylistsSourceImpl(playlistApi(), sessionStore()) }
        override val createPlaylistUseCase: CreatePlaylistUseCase by lazy {
            // Takes this graph's broadcastRepository, which forces it to be created. The same
            // PlaylistStateStore value also goes to the add-playlist and follow use cases.
            CreatePlaylistUseCaseImpl(broadcastRepository, playlistApi(), PlaylistStateStore, sessionStore())
        }
        override val profileSync: ProfileSync by lazy { ProfileSyncAdapter(authorizationRepository()) }
        override val groupsProvider: GroupsProvider by lazy { GroupsRepositoryAdapter(groupRepository()) }
        override val addPlaylistUseCase: AddPlaylistUseCase by lazy {
            AddPlaylistUseCaseImpl(playlistApi(), PlaylistStateStore, sessionStore())
        }
        override val deleteTrackFromLibraryUseCase: DeleteTrackFromLibraryUseCase by lazy {
            DeleteTrackFromLibraryUseCaseImpl(audioApi(), libraryChangeNotifier())
        }
        override val playlistFollowUseCase: PlaylistFollowUseCase by lazy {
            PlaylistFollowUseCaseImpl(sessionStore(), playlistApi(), PlaylistStateStore)
        }
        override val catalogArtistSource: CatalogArtistSource by lazy { CatalogArtistSourceImpl(catalogRepository()) }
        override val userProfileUseCase: UserProfileUseCase by lazy { UserProfileUseCaseImpl(userSource, sessionStore()) }
        override val friendsListUseCase: FriendsListUseCase by lazy { FriendsListUseCaseImpl(friendsListSource()) }
        override val getGroupUseCase: GetGroupUseCase by lazy { GetGroupUseCaseImpl(groupRepository()) }
        override val groupListUseCase: GroupListUseCase by lazy { GroupListUseCaseImpl(groupRepository()) }
        override val playlistInfoUseCase: PlaylistInfoUseCase by lazy { PlaylistInfoUseCaseImpl(playlistApi()) }
        override val statusProvider: StatusProvider by lazy { StatusRepositoryAdapter(userStatusRepository()) }
        override val broadcastRepository: BroadcastRepository by lazy { BroadcastRepositoryImpl(wallPostsApi()) }
        override val wallContentUseCase: WallContentUseCase by lazy {
            WallContentUseCaseImpl(catalogRepository(), wallPostsApi(), postsApi(), sessionStore())
        }
        override val lyricsFetcher: LyricsFetcher by lazy { LyricsFetcherImpl(audioDetailsSource()) }
        override val audioInfoUseCase: AudioInfoUseCase by lazy { AudioInfoUseCaseImpl(audioApi()) }
        override val getTrackUseCase: GetTrackUseCase by lazy { GetTrackUseCaseImpl(audioApi()) }
        /**
         * Forms a chain: userProfileUseCase needs userSource, which needs the private userDataApi.
         * Reading userProfileUseCase first builds all three in that order.
         */
        override val userSource: UserSource by lazy { VkUserSource(userDataApi) }
        override val catalogUseCase: CatalogUseCase by lazy { CatalogUseCaseImpl(sessionStore(), catalogRepository()) }
        override val vkReorderLibraryTrackUseCase: VkReorderLibraryTrackUseCase by lazy {
            VkReorderLibraryTrackUseCaseImpl(wallPostsApi(), sessionStore(), libraryChangeNotifier())
        }
        override val restoreTrackInLibraryUseCase: RestoreTrackInLibraryUseCase by lazy {
            RestoreTrackInLibraryUseCaseImpl(audioApi(), libraryChangeNotifier())
        }
        override val playlistRemover: PlaylistRemover by lazy { PlaylistRemoverImpl(playlistApi(), sessionStore()) }
        override val popularSearchQueriesUseCase: PopularSearchQueriesUseCase by lazy {
            PopularSearchQueriesUseCaseImpl(searchRepository())
        }
        override val userStatusUseCase: UserStatusUseCase by lazy { UserStatusUseCaseImpl(userStatusRepository()) }
        override val wallPostsUseCase: WallPostsUseCase by lazy { WallPostsUseCaseImpl(wallPostsApi()) }
        override val broadcastStatusUpdater: BroadcastStatusUpdater by lazy {
            BroadcastStatusUpdaterImpl(userStatusRepository())
        }
        /**
         * Receives the same add, delete and restore instances that the graph also exposes on their
         * own, so any state they hold is shared by both routes.
         */
        override val libraryTrackInteractor: LibraryTrackInteractor by lazy {
            LibraryTrackInteractorImpl(
                addTrackToLibraryUseCase,
                deleteTrackFromLibraryUseCase,
                restoreTrackInLibraryUseCase,
                libraryStateListener()
            )
        }

        // Resolved eagerly, unlike the lazily created members above.
        override val libraryChangeSource: LibraryChangeSource = libraryChangeNotifier()
    }
}
