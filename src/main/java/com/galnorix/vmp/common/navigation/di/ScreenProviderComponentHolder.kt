/*
 * Builds a ScreenProvider.Impl from a fresh snapshot of the adapters registered with
 * ScreenProviderCollector when called.
 */
package com.galnorix.vmp.common.navigation.di

import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.navigation.matcher.ScreenProvider

internal object ScreenProviderComponentHolder {

    internal fun createScreenProvider(): ScreenProvider.Impl {
        return ScreenProvider.Impl(
            screenAdapters = ScreenProviderCollector.collectScreenAdapters()
        )
    }

}
