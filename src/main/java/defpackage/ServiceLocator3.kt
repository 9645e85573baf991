/*
 * Gathers accessors for repositories, the account manager, the router and the media provider. Each
 * getter calls its source on every access, so nothing is cached here.
 */
package defpackage

object ServiceLocator3 {
    val accountRepository: AccountRepository
        get() = DependencyFactory2.accountRepository()

    val playbackRepository: PlaybackRepository
        get() = DependencyFactory2.playbackRepository()

    val accountManager: VkAccountManager
        get() = RendererSource.get().accountManager()

    val router: GlobalRouter
        get() = ServiceLocator.router()

    val mediaProvider: LocalMediaProvider
        get() = ServiceRegistry.get().mediaProvider()
}
