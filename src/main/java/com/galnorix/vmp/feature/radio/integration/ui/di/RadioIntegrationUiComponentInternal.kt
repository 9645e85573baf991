/*
 * With the default module, creating this runs Module.Impl's migration, and every member delegates
 * to that module.
 */
package com.galnorix.vmp.feature.radio.integration.ui.di

internal class RadioIntegrationUiComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies)
): RadioIntegrationUiComponent by module
