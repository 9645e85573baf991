/*
 * Implements ProviderComponent by passing each provider call to an AppComponent6. With no
 * arguments, it builds default dependencies and then a default module from them.
 */
package defpackage

/**
 * The module default reads the dependencies parameter, so supplying only dependencies still feeds
 * them into the default module.
 */
private class ForwardingModule internal constructor(
    dependencies: ModuleDependencies3 = ModuleDependencies3.Default(),
    val module: AppComponent6 = AppComponent6.Default(dependencies),
) : ProviderComponent {

    override fun localTrackSource(): LocalTrackSource = this.module.localTrackSource()

    override fun startable2(): Startable2 = this.module.startable2()

    override fun playbackSource(): PlaybackSource = this.module.playbackSource()

    override fun startable(): Startable = this.module.startable()

    override fun lyricsIntegrationHolder(): LyricsIntegrationHolder = this.module.lyricsIntegrationHolder()

    override fun playlistController(): PlaylistController<MediaItem6> = this.module.playlistController()
}
