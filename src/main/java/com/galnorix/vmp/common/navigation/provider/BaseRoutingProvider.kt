/*
 * Hands out the router kept in RoutingComponentHolder, read once when each instance is
 * constructed.
 */
package com.galnorix.vmp.common.navigation.provider

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter

class BaseRoutingProvider: RoutingProvider {
    override val router: GlobalRouter = RoutingComponentHolder.router
}
