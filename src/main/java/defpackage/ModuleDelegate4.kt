/*
 * Implements ComponentProvider3 by forwarding each accessor directly to a DependencyGraph2, with
 * no logic or caching of its own. By default the graph is a DependencyGraph2.Impl built from the
 * dependencies parameter, which itself defaults to AppDependencies.Default; when a module is
 * passed in, dependencies does not reach it. Whether repeated calls hand back the same object is
 * decided by the module.
 */
package defpackage

/**
 * Exposes everything provided by [module] as a [ComponentProvider3].
 */
class ModuleDelegate4(
  dependencies: AppDependencies = AppDependencies.Default(),
  private val module: DependencyGraph2 = DependencyGraph2.Impl(dependencies),
) : ComponentProvider3 {
  /**
   * Return types are inferred from the module calls, so they follow the module's declared types as
   * long as those still fit ComponentProvider3.
   */
  override fun playlistApi() = module.playlistApi()
  override fun feedApi() = module.feedApi()
  override fun syncRepository() = module.syncRepository()
  override fun task3() = module.task3()
  override fun searchResultSource() = module.searchResultSource()
  override fun cacheRepository() = module.cacheRepository()
  override fun playlistRepository2() = module.playlistRepository2()
  override fun flusher() = module.flusher()
  override fun profileRepository() = module.profileRepository()
  override fun trackReorderer() = module.trackReorderer()
  override fun audioTrackApi() = module.audioTrackApi()
  override fun audioRepository3() = module.audioRepository3()
  override fun audioRepository2() = module.audioRepository2()
  override fun profileResolver() = module.profileResolver()
  override fun playbackReporter2() = module.playbackReporter2()
  override fun itemLoader() = module.itemLoader()
  override fun suspendTask() = module.suspendTask()
  override fun groupRepository() = module.groupRepository()
  override fun trackIdsStore() = module.trackIdsStore()
  override fun stringListFetcher() = module.stringListFetcher()
  override fun logRepository() = module.logRepository()
  override fun broadcastRepository() = module.broadcastRepository()
  override fun configRepository() = module.configRepository()
  override fun getPlaylistByIdUseCase() = module.getPlaylistByIdUseCase()
  override fun connectivityMonitor() = module.connectivityMonitor()
  override fun sendStatusBroadcastingDataUseCase() = module.sendStatusBroadcastingDataUseCase()
  override fun vkGetFriendsListUseCase() = module.vkGetFriendsListUseCase()
  override fun trackDataSource() = module.trackDataSource()
  override fun settingsRepository() = module.settingsRepository()
  override fun playlistRepository() = module.playlistRepository()
  override fun getStatusBroadcastingHashUseCase() = module.getStatusBroadcastingHashUseCase()
  override fun userRepository() = module.userRepository()
  /**
   * A new abstract accessor on ComponentProvider3 needs a matching forward here, backed by a
   * method on DependencyGraph2.
   */
  override fun audioRepository() = module.audioRepository()
}
