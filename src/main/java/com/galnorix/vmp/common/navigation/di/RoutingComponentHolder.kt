/*
 * Holds the process-wide navigation singletons: a screen provider, a global router built lazily
 * from it and a shared results handler. The router is given the same handler instance that
 * getResultsHandler returns.
 */
package com.galnorix.vmp.common.navigation.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.navigation.matcher.ScreenProvider
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.navigation.router.result.ResultsHandlerImpl

object RoutingComponentHolder {

    /**
     * Built when the object initializes, from the adapters registered by then; later registrations
     * never reach this provider.
     */
    private val screenProvider: ScreenProvider.Impl = ScreenProviderComponentHolder.createScreenProvider()
    private val globalRouter: Lazy<GlobalRouter> = lazyNone { createGlobalRouter() }
    private val resultsHandler: Lazy<ResultsHandler> = lazy { createResultsHandler() }

    private fun createGlobalRouter(): GlobalRouter.BaseGlobalRouter {
        return GlobalRouter.BaseGlobalRouter(
            screenProvider = screenProvider,
            navigatorProvider = NavigatorProvider,
            resultsHandler = getResultsHandler()
        )
    }

    private fun createResultsHandler(): ResultsHandlerImpl = ResultsHandlerImpl(false)

    /**
     * Alias for getGlobalRouter; the first read creates the router.
     */
    val router: GlobalRouter get() = getGlobalRouter()

    fun getGlobalRouter(): GlobalRouter = globalRouter.value

    fun getResultsHandler(): ResultsHandler = resultsHandler.value

}
