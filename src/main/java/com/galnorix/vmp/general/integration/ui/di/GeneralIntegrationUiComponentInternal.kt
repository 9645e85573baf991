/*
 * Assembles the component from dependencies and a module, then forwards every interface member to
 * the module. The module's default reads the dependencies parameter, so dependencies must stay
 * declared first.
 */
package com.galnorix.vmp.general.integration.ui.di

internal class GeneralIntegrationUiComponentInternal(
    dependencies: GeneralIntegrationUiComponentDependencies = GeneralIntegrationUiComponentDependencies.Impl(),
    module: GeneralIntegrationUiComponentModule = GeneralIntegrationUiComponentModule.Impl(dependencies),
) : GeneralIntegrationUiComponent by module
