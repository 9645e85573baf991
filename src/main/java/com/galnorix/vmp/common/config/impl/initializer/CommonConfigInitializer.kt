/*
 * Registered as a BaseInitializer service; on initialization it hands the config component holder
 * a provider that creates the component when invoked.
 */
package com.galnorix.vmp.common.config.impl.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.config.di.ConfigComponentHolder
import com.galnorix.vmp.common.config.impl.di.ConfigComponentCreator
import com.galnorix.vmp.common.startup.BaseInitializer

@AutoService(BaseInitializer::class)
public class CommonConfigInitializer : BaseInitializer() {
    override fun doInitialize() {
        ConfigComponentHolder.setComponentProvider { ConfigComponentCreator.createComponent() }
    }
}
