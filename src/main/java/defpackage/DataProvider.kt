/*
 * Interface whose default methods fetch collaborators from factories or singletons on every call,
 * so Impl supplies all of them without overriding anything.
 */
package defpackage

internal interface DataProvider {

    @lbb
    fun queuePresenter(): QueuePresenter = DefaultConfigFactory.get().getQueuePresenter()

    @lbb
    fun requestHolderHandler(): RequestHolderHandler = ZhStateFactory.get().getRequestHolderHandler()

    @lbb
    fun translator(): Translator = DefaultTrackState.get().getTranslator()

    @lbb
    fun playerRepository() = PlayerRepository

    @lbb
    fun cacheStore(): CacheStore = CacheStoreFactory.create()

    class Impl : DataProvider {
    }
}
