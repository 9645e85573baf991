/*
 * Interface whose default methods look up shared services from global registries on every call, so
 * an implementer gets them without holding any state of its own.
 */
package defpackage

internal interface ArtistSource {

    fun router(): GlobalRouter {
        return ServiceLocator.router()
    }

    fun localMediaProvider(): LocalMediaProvider {
        return ServiceRegistry.instance.get().localMediaProvider()
    }

    fun resultsHandler(): ResultsHandler {
        return ServiceLocator.resultsHandler()
    }

    /**
     * Unlike most neighbours, resolved through StateTypeAdapter rather than ServiceRegistry.
     */
    fun mediaFileStore(): MediaFileStore {
        return StateTypeAdapter.instance.get().mediaFileStore()
    }

    fun flowSource(): FlowSource {
        return ServiceRegistry.instance.get().flowSource()
    }

    fun localStorageManager(): LocalStorageManager {
        return ServiceRegistry.instance.get().localStorageManager()
    }

    fun task(): Task {
        return ServiceRegistry.instance.get().task()
    }

    fun preferenceStore(): PreferenceStore {
        return GlobalHolder.instance.get().preferenceStore()
    }

    /**
     * Overrides nothing, so every accessor falls through to the global lookups above.
     */
    class DefaultArtistSource : ArtistSource
}
