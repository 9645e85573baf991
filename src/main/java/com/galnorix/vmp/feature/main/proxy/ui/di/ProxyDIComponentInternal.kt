/*
 * Implements the component by delegating every member to a Module built over default Dependencies.
 */
package com.galnorix.vmp.feature.main.proxy.ui.di

internal class ProxyDIComponentInternal(
    private val dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies),
) : ProxyDIComponent by module
