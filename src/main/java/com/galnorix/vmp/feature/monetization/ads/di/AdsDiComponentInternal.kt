/*
 * Implements AdsDiComponent by delegating to the module; the module's default value reads
 * dependencies, so that parameter must come first.
 */
package com.galnorix.vmp.feature.monetization.ads.di

internal class AdsDiComponentInternal(
    private val dependencies: AdsDiComponentDependencies = AdsDiComponentDependencies.Impl(),
    private val module: AdsDiComponentModule = AdsDiComponentModule.Impl(dependencies),
) : AdsDiComponent by module
