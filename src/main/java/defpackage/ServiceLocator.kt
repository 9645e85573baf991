/*
 * Holds shared singletons: settings are created when the object initializes, while the router and
 * the results handler are each built lazily on first read.
 */
package defpackage

object ServiceLocator {

    private val settings: StateStore.Settings = DefaultStateFactory.Default.create()

    val router: GlobalRouter
        get() = routerInstance

    val resultsHandler: ResultsHandler
        get() = resultsHandlerLazy.value

    private val routerInstance: GlobalRouter by lazy {
        createRouterBuilder()
    }

    private val resultsHandlerLazy: Lazy<ResultsHandler> = lazy { createSupervisor() }

    /**
     * Reads resultsHandler, so the first router access also creates the handler.
     */
    fun createRouterBuilder(): GlobalRouter.Config {
        return GlobalRouter.Config(
            settings,
            NavigatorHolder.instance,
            resultsHandler
        )
    }

    fun createSupervisor(): Supervisor = Supervisor(false)
}
