/*
 * Supplies a ProxyDIComponentInternal, built with default dependencies and module, as the
 * feature's component.
 */
package com.galnorix.vmp.feature.main.proxy.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

object ProxyDIComponentHolder : FeatureComponentHolder<ProxyDIComponent>() {

    override fun createComponent(): ProxyDIComponent {
        return ProxyDIComponentInternal()
    }
}
