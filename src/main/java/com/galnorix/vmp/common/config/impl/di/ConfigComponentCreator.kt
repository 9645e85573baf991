/*
 * Builds a ConfigComponent on the shared Impl dependencies; each call creates a new component and
 * module instance.
 */
package com.galnorix.vmp.common.config.impl.di

import com.galnorix.vmp.common.config.di.ConfigComponent

public object ConfigComponentCreator {

    public fun createComponent(): ConfigComponent {
        val dependencies = ConfigComponentDependenciesInternal.Impl
        return ConfigComponentInternal(dependencies)
    }
}
