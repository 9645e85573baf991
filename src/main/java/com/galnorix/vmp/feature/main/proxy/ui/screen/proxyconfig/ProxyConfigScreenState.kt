/*
 * UI states for the proxy config screen. Idle, for which the fragment draws nothing, and Content,
 * which holds an enabled flag and the items to list.
 */
package com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig

import com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig.model.ItemProxyUi

internal sealed interface ProxyConfigScreenState {

    data object Idle : ProxyConfigScreenState

    data class Content(
        val enabled: Boolean,
        val items: List<ItemProxyUi>
    ) : ProxyConfigScreenState
}
