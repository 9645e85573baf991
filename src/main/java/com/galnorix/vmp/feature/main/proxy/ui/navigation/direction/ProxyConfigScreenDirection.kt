/*
 * Singleton navigation target for the proxy configuration bottom sheet.
 */
package com.galnorix.vmp.feature.main.proxy.ui.navigation.direction

import com.galnorix.vmp.common.navigation.entity.Direction

object ProxyConfigScreenDirection :
    Direction
