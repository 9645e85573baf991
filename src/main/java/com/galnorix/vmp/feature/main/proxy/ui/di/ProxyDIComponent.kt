/*
 * Exposes the proxy feature's ProxyManager together with the default MVVM component members.
 */
package com.galnorix.vmp.feature.main.proxy.ui.di

import com.galnorix.vmp.common.mvvm.di.DefaultMvvmComponent
import com.galnorix.vmp.feature.main.proxy.ui.api.ProxyManager

interface ProxyDIComponent : DefaultMvvmComponent {

    val proxyManager: ProxyManager
}
