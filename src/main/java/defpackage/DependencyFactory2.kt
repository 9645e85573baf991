/*
 * Supplies the data-layer objects that the rest of the app asks for. Each private accessor fetches
 * its API, store or repository from DefaultStateFactory4.factory on every call. Each public
 * function wraps that dependency in an implementation type. Most public functions build a new
 * wrapper on each call, so callers get distinct instances. The exceptions are the two functions
 * that return shared objects and chunkSource, which returns one lazily built instance.
 */
package defpackage

object DependencyFactory2 {

	/**
	 * Kotlin's default lazy is synchronized, so the chunk source is built once, on the first
	 * chunkSource call, even when callers race. The TrackUrlProvider it gets is created at that
	 * moment and then kept.
	 */
	private val chunkSourceLazy = lazy { createChunkSource() }

	private fun artistStore(): ArtistStore {
		return DefaultStateFactory4.factory.get().artistStore()
	}

	private fun catalogRepository(): CatalogRepository {
		return DefaultStateFactory4.factory.get().catalogRepository()
	}

	private fun itemApi(): ItemApi {
		return DefaultStateFactory4.factory.get().itemApi()
	}

	private fun playlistApi(): PlaylistApi {
		return DefaultStateFactory4.factory.get().playlistApi()
	}

	private fun listFetcher(): ListFetcher {
		return DefaultStateFactory4.factory.get().listFetcher()
	}

	private fun trackListApi(): TrackListApi {
		return DefaultStateFactory4.factory.get().trackListApi()
	}

	private fun audioApi(): AudioApi2 {
		return DefaultStateFactory4.factory.get().audioApi()
	}

	private fun searchRepository(): SearchRepository {
		return DefaultStateFactory4.factory.get().searchRepository()
	}

	private fun wallPostsApi(): WallPostsApi {
		return DefaultStateFactory4.factory.get().wallPostsApi()
	}

	private fun createChunkSource(): ChunkSourceImpl {
		return ChunkSourceImpl(trackUrlProvider())
	}

	/**
	 * This returns the ArtistStateImpl object itself, the same instance artistRepository passes to
	 * its use case, so both work on one shared state object.
	 */
	fun artistStateSource(): ArtistStateSource {
		return ArtistStateImpl
	}

	fun artistRepository(): ArtistRepository {
		return ChangeArtistStateUseCaseImpl(artistStore(), ArtistStateImpl)
	}

	fun itemStateRepository(): ItemStateRepository {
		return ItemStateRepositoryImpl(itemApi())
	}

	fun sectionFetcher(): SectionFetcher {
		return ArtistListFetcher(artistStore())
	}

	fun sectionSource(): SectionSource {
		return SectionSourceImpl(catalogRepository())
	}

	fun sectionTitleSource(): SectionTitleSource {
		return CatalogSectionLoader(catalogRepository())
	}

	fun playlistListUseCase(): GetPlaylistListUseCase {
		return GetPlaylistListUseCaseImpl(playlistApi())
	}

	fun getPlaylistUseCase(): GetPlaylistUseCase {
		return GetPlaylistUseCaseImpl(playlistApi())
	}

	fun chunkSource(): ChunkSource {
		return chunkSourceLazy.value
	}

	fun artistNameProvider(): ArtistNameProvider {
		return ArtistNameProviderImpl(catalogRepository())
	}

	fun trackLookup(): TrackLookup {
		return CatalogTrackLookup(catalogRepository())
	}

	fun itemsSource(): ItemsSource {
		return GetSnippetsUseCaseImpl(listFetcher())
	}

	fun trackListProvider(): TrackListProvider {
		return TrackListUseCase(trackListApi())
	}

	fun trackRepository(): TrackRepository {
		return TrackRepositoryImpl(audioApi())
	}

	/**
	 * Each call creates a fresh provider; the chunk source keeps only the one made when it was
	 * first built.
	 */
	fun trackUrlProvider(): TrackUrlProvider {
		return TrackUrlProviderImpl(audioApi())
	}

	fun getUserPlaylistsUseCase(): GetUserPlaylistsUseCase {
		return GetUserPlaylistsUseCaseImpl(playlistApi())
	}

	fun itemsRepository(): ItemsRepository {
		return GetWallPostsUseCaseImpl(wallPostsApi())
	}

	/**
	 * This returns the PlaylistStateStore object, so every caller shares a single holder.
	 */
	fun playlistStateHolder(): PlaylistStateHolder {
		return PlaylistStateStore
	}

	fun reorderPlaylistUseCase(): ReorderPlaylistUseCase {
		return PlaylistReorderer(playlistApi())
	}

	fun suggestionSource(): SuggestionSource {
		return SuggestionSourceImpl(searchRepository())
	}

	fun suggestionSource2(): SuggestionSource2 {
		return VkSearchUseCaseImpl(searchRepository())
	}

	fun imageSource2(): ImageSource2 {
		return ImageSourceImpl(playlistApi())
	}
}
