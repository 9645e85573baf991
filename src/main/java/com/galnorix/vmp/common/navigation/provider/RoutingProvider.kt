/*
 * Contract for any object that supplies the shared GlobalRouter.
 */
package com.galnorix.vmp.common.navigation.provider

import com.galnorix.vmp.common.navigation.router.GlobalRouter

interface RoutingProvider {
    val router: GlobalRouter
}
