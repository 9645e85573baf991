/*
 * Exposes the proxy manager's current proxy to RxJava code as a Single holding an optional
 * endpoint, taken from the first value of its observed flow.
 */
package com.galnorix.vmp.ui.activity.login

import com.galnorix.core.utils.OptionalValue
import com.galnorix.vmp.common.config.data.main.ProxyConfig
import com.galnorix.vmp.feature.main.proxy.ui.api.ProxyManager
import com.galnorix.vmp.feature.main.proxy.ui.di.ProxyDIComponentHolder
import io.reactivex.Single
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxSingle

class ProxyManagerRx {

    private val proxyManager: ProxyManager =
        ProxyDIComponentHolder.instance.component.proxyManager

    fun getSelectedProxy(): Single<OptionalValue<ProxyConfig.Endpoint>> {
        return rxSingle {
            val flow = proxyManager.observeProxy()
            // first() suspends until one value arrives and then stops collecting; the block runs
            // again for each subscription.
            val proxy = flow.first()
            OptionalValue(proxy)
        }
    }

}
