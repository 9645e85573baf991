/*
 * Builds the cache module's component and publishes it through the shared holder during startup
 * initialization.
 */
package com.galnorix.vmp.common.cache.impl.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.cache.di.CommonCacheComponentHolder
import com.galnorix.vmp.common.cache.impl.di.CommonCacheComponentImpl
import com.galnorix.vmp.common.startup.BaseInitializer

/**
 * AutoService lists this class as a BaseInitializer service provider, so it is discovered without
 * direct references.
 */
@AutoService(BaseInitializer::class)
internal class CommonCacheInitializer : BaseInitializer() {

    override fun doInitialize() {
        val component = CommonCacheComponentImpl()
        CommonCacheComponentHolder.instance.setComponent(component)
    }
}
