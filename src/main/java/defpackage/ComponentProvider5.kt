/*
 * Supplies dependencies through default methods that fetch from a global component holder, a
 * service locator or a factory on each call, so nothing is cached here; Default implements the
 * interface without overriding any of them.
 */
package defpackage

interface ComponentProvider5 {
    fun trackStateHandler(): CommonLocalTrackStateHandler =
        AppComponentHolder.component.get().commonLocalTrackStateHandler()
    fun router(): GlobalRouter = ServiceLocator.globalRouter()
    fun mediaRepository(): MediaRepository = DependencyFactory2.mediaRepository()
    fun mediaInteractor(): MediaInteractor = DependencyFactory2.mediaInteractor()
    fun artistNameProvider(): ArtistNameProvider = DependencyFactory2.artistNameProvider()

    class Default : ComponentProvider5
}
