/*
 * Gives player code its dependencies through default getters, each of which reads its value from a
 * registry object. Nothing is cached: every property read repeats the registry lookup. As a
 * result, implementers get every service without storing any state.
 */
package defpackage

private interface PlayerServices {
    val globalRouter: GlobalRouter
        get() = ServiceLocator.PlayerServices.globalRouter()
    val mediaProvider: LocalMediaProvider
        get() = ServiceRegistry.PlayerServices.get().mediaProvider()
    val dataStore: DataStore<TypedStore>
        get() = StateTypeAdapter.PlayerServices.get().storage().dataStore()
    val queuePresenter: QueuePresenter
        get() = DefaultConfigFactory.PlayerServices.get().queuePresenter()
    val flowSource: FlowSource
        get() = ServiceRegistry.PlayerServices.get().flowSource()
    val playerControls: PlayerControls
        get() = DefaultConfigFactory.PlayerServices.get().playerControls()
    val vibration: VibrationCallbacks
        get() = VibrationRegistry.PlayerServices.get().vibration()
    val playbackState: PlaybackStateHolder
        get() = PlaybackRegistry.PlayerServices.get().playbackState()

    /**
     * Takes every default getter unchanged, so it is the concrete instance that carries these
     * lookups.
     */
    class DefaultPlayerServices : PlayerServices
}
