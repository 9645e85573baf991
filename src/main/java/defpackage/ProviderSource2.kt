/*
 * Each getter re-reads its registry's current value on every access rather than caching it, and
 * Default gives an instance that uses all these defaults.
 */
package defpackage

internal interface ProviderSource2 {
    val mediaProvider: LocalMediaProvider get() = ServiceRegistry.current.get().mediaProvider
    val queuePresenter: QueuePresenter get() = DefaultConfigFactory.current.get().queuePresenter
    val flowSource: FlowSource get() = ServiceRegistry.current.get().flowSource
    val storageService: StorageService get() = DefaultStateFactory3.current.get().storageService
    val mediaSettingsManager: LocalMediaSettingsManager get() = ServiceRegistry.current.get().mediaSettingsManager

    class Default : ProviderSource2
}
