package com.galnorix.vmp.common.config.impl.di

import com.galnorix.vmp.common.config.di.ConfigComponent

/**
 * Реализация компонента для работы с конфигурацией
 */
internal class ConfigComponentInternal(
    dependencies: ConfigComponentDependenciesInternal,
    private val configComponentModule: ConfigComponentModule = ConfigComponentModule.Impl(dependencies),
) : ConfigComponent, ConfigComponentModule by configComponentModule
